// Stand-in for paging-compose's LazyListScope.itemsIndexed(LazyPagingItems), which 3.4.0 no longer has: one list
// item per loaded index, over the 3.4.0 API (itemCount, get).
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit
) {
    // Every item gets its default positional key here, whereas the removed paging-compose overload
    // also took an optional key function.
    items(items.itemCount) { index ->
        itemContent(index, items[index])
    }
}
