/*
 * Animates the home tab pager held in the given state to page 0, which is SUB_SCREEN_FOCUS in
 * HomeScreenSubScreen order.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun homeTabPagerScrollToFocus(homeTabPagerState: MutableState<PagerState>) {
    val pagerState = homeTabPagerState.value
    pagerState.animateScrollToPage(0)
}
