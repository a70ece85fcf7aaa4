/*
 * Fills a lazy list with one CategoryItemContent per category, and all rows share currentInfo as
 * the selection.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class CategoryListContent(
    private val currentActivityCategoriesState: State<List<String>>,
    private val currentInfo: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The row count is read from the state when this runs, and each row indexes into that same
        // list.
        lazyListScope.items(
            currentActivityCategoriesState.value.size,
            itemContent = { CategoryItemContent(currentInfo, currentActivityCategoriesState)(this, it) }
        )
    }
}
