/*
 * Refreshes the content list of one tab. It scrolls that tab's grid to the top, then, inside
 * nested viewModel.sleepTime blocks, turns the tab's refresh indicator on, refreshes the paging
 * items and turns the indicator off again. If lazyItems is null, the reload is skipped but the
 * indicator still toggles.
 */
package com.seltevo.youni.activities.person

import androidx.paging.compose.LazyPagingItems

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

internal suspend fun personSelfContentRefresh(getStateByPagerIndex: (Int) -> LazyStaggeredGridState,
                                              index: Int,
                                              viewModel: PersonViewModel,
                                              getRefreshStateByPagerIndex: (Int) -> SwipeRefreshState,
                                              lazyItems: LazyPagingItems<Content>?) {
    // scrollToItem suspends, which is why this function must be suspend.
    getStateByPagerIndex(index).scrollToItem(0)

    viewModel.sleepTime(200) {
        getRefreshStateByPagerIndex(index).isRefreshing = true
        lazyItems?.refresh()

        viewModel.sleepTime(1000) {
            getRefreshStateByPagerIndex(index).isRefreshing = false
        }
    }
}
