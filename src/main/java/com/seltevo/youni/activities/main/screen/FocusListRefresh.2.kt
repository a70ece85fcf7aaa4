package com.seltevo.youni.activities.main.screen

import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

suspend fun focusListRefresh(
    viewModel: HomeScreenViewModel,
    refreshState: SwipeRefreshState,
    focusMixedContentListData: LazyPagingItems<Content>,
) {
    val focusMixedContentIndexState = viewModel.focusMixedContentIndexState
    // Jump to the first item at offset 0 before reloading, so new pages appear from the top.
    focusMixedContentIndexState.scrollToItem(0, 0)
    // The reload is passed to sleepTime with time 200, only after the scroll call returns.
    sleepTime(viewModel = viewModel, time = 200, action = FocusListRefreshAction(refreshState = refreshState,
        focusMixedContentListData = focusMixedContentListData,
        viewModel = viewModel))
}
