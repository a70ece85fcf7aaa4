/*
 * Drives pull-to-refresh of the focus content list. focusListRefresh scrolls the list to its top,
 * then passes a FocusListRefreshAction to sleepTime with time 200. FocusListRefreshDoneAction is
 * the finishing step: it stops the swipe indicator and stores false under
 * FOCUS_CONTENT_LIST_NEED_REFRESH, the flag that HomeScreenTabCollector reads.
 */
package com.seltevo.youni.activities.main.screen

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.local.SpUtilsMMKV
import androidx.paging.compose.LazyPagingItems
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

class FocusListRefreshDoneAction(
    private val refreshState: SwipeRefreshState,
) : () -> Unit {
    override fun invoke() {
        refreshState.isRefreshing = false
        // Storing false means the next selection of the focus tab does not start another refresh.
        SpUtilsMMKV.put(
            "FOCUS_CONTENT_LIST_NEED_REFRESH",
            false
        )
    }
}

suspend fun focusListRefresh(
    viewModel: HomeScreenViewModel,
    refreshState: SwipeRefreshState,
    focusMixedContentListData: LazyPagingItems<Content>,
) {
    val focusMixedContentIndexState = viewModel.focusMixedContentIndexState
    // Item 0 at offset 0 puts the list at its very top before the delayed refresh action runs.
    focusMixedContentIndexState.scrollToItem(0, 0)
    sleepTime(viewModel = viewModel, time = 200, action = FocusListRefreshAction(refreshState = refreshState,
        focusMixedContentListData = focusMixedContentListData,
        viewModel = viewModel))
}
