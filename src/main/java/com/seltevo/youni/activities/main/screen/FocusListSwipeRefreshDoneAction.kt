/*
 * Ends a focus-list swipe refresh by clearing isRefreshing and storing false under
 * FOCUS_CONTENT_LIST_NEED_REFRESH through SpUtilsMMKV.
 */
package com.seltevo.youni.activities.main.screen

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.local.SpUtilsMMKV

class FocusListSwipeRefreshDoneAction(private val refreshState: SwipeRefreshState) : () -> Unit {
    override fun invoke() {
        refreshState.isRefreshing = false
        SpUtilsMMKV.put("FOCUS_CONTENT_LIST_NEED_REFRESH", false)
    }
}
