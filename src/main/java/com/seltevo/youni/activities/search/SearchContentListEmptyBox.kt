/*
 * Empty state for search content lists: EmptyBox with the same image, message and hint as
 * SearchActivityListEmptyBox.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composable
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

internal object SearchContentListEmptyBox {
    @Composable
    operator fun invoke() {
        EmptyBox(
            R.mipmap.empty_search_result,
            R.string.empty_search_flow,
            R.string.empty_search_flow_hint,
        )
    }
}
