/*
 * Scrolls the focus list back to its first item, then passes sleepTime a
 * FocusListSwipeRefreshAction with a time of 200. That action carries the refresh state, the paged
 * data and the view model.
 */
package com.seltevo.youni.activities.main.screen

import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

suspend fun focusListSwipeRefresh(
    viewModel: HomeScreenViewModel,
    refreshState: SwipeRefreshState,
    focusMixedContentListData: LazyPagingItems<Content>,
) {
    val focusMixedContentIndexState = viewModel.focusMixedContentIndexState
    // scrollToItem suspends, so the action is handed to sleepTime only after the list sits at the
    // top.
    focusMixedContentIndexState.scrollToItem(0, 0)
    sleepTime(viewModel = viewModel, time = 200, action = FocusListSwipeRefreshAction(refreshState = refreshState,
        focusMixedContentListData = focusMixedContentListData,
        viewModel = viewModel))
}
