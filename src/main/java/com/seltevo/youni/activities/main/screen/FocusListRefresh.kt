package com.seltevo.youni.activities.main.screen

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.widget.SpUtilsMMKV

class FocusListRefresh(
    private val refreshState: SwipeRefreshState,
) : () -> Unit {
    override fun invoke() {
        // Stops the indicator and clears the flag that HomeScreenTabCollector reads.
        refreshState.isRefreshing = false
        SpUtilsMMKV.put(
            "FOCUS_CONTENT_LIST_NEED_REFRESH",
            false
        )
    }
}
