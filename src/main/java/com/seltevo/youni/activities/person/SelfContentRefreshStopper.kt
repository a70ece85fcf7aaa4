/*
 * Clears only the refresh indicator of the tab at index. The paging load itself is left untouched.
 */
package com.seltevo.youni.activities.person

import com.google.accompanist.swiperefresh.SwipeRefreshState

internal class SelfContentRefreshStopper(private val getRefreshStateByPagerIndex: (Int) -> SwipeRefreshState,
                                         private val index: Int) : () -> Unit {
    override fun invoke() {
        getRefreshStateByPagerIndex(index).isRefreshing = false
    }

}
