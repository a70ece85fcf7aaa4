/*
 * Returns the current pager page on each call, re-reading the holder so that a replaced PagerState
 * is seen.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState

class ActivityTabCurrentPage(private val activityTabPagerState: MutableState<PagerState>) :
    () -> Int {
    override fun invoke(): Int {
        return activityTabPagerState.value.currentPage
    }
}
