/*
 * Refreshes the paging items of one tab from a plain callback. It sets that tab's indicator,
 * reloads lazyItems if present, and clears the indicator inside a sleepTime(1000) block. Unlike
 * personSelfContentRefresh, it does not scroll to the top and is not suspend.
 */
package com.seltevo.youni.activities.person

import androidx.paging.compose.LazyPagingItems

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

internal class SelfContentRefreshAction(private val getRefreshStateByPagerIndex: (Int) -> SwipeRefreshState,
                                        private val index: Int,
                                        private val lazyItems: LazyPagingItems<Content>?,
                                        private val viewModel: PersonViewModel) : () -> Unit {
    override fun invoke() {
        getRefreshStateByPagerIndex(index).isRefreshing = true
        lazyItems?.refresh()

        viewModel.sleepTime(1000) {
            getRefreshStateByPagerIndex(index).isRefreshing = false
        }
    }
}
