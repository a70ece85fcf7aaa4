/*
 * Sets the focus list's swipe-refresh state to refreshing, then reloads the paged focus content
 * and the recommended accounts. It then passes a FocusListRefreshDoneAction that holds the same
 * refresh state to sleepTime, with a time of 1000.
 */
package com.seltevo.youni.activities.main.screen

import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

class FocusListRefreshAction(
    private val refreshState: SwipeRefreshState,
    private val focusMixedContentListData: LazyPagingItems<Content>,
    private val viewModel: HomeScreenViewModel
) : () -> Unit {
    override fun invoke() {
        refreshState.isRefreshing = true
        focusMixedContentListData.refresh()
        // loadRecommendAccountList launches its own coroutine, so this call returns without
        // waiting for the accounts.
        viewModel.loadRecommendAccountList()
        sleepTime(viewModel = viewModel, time = 1000, action = FocusListRefreshDoneAction(
            refreshState = refreshState))
    }
}
