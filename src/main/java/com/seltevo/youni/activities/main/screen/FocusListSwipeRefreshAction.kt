/*
 * Runs the same steps as FocusListRefreshAction: it shows the refresh state and reloads the focus
 * pages and the recommended accounts. It then gives sleepTime a FocusListSwipeRefreshDoneAction
 * with a time of 1000.
 */
package com.seltevo.youni.activities.main.screen

import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

class FocusListSwipeRefreshAction(
    private val refreshState: SwipeRefreshState,
    private val focusMixedContentListData: LazyPagingItems<Content>,
    private val viewModel: HomeScreenViewModel
) : () -> Unit {
    override fun invoke() {
        refreshState.isRefreshing = true
        // refresh() asks the paging items to reload from the first page, replacing what the list
        // currently shows.
        focusMixedContentListData.refresh()
        viewModel.loadRecommendAccountList()
        sleepTime(viewModel = viewModel, time = 1000, action = FocusListSwipeRefreshDoneAction(refreshState = refreshState))
    }
}
