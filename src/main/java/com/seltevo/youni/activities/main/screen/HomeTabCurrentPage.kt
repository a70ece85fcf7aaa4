/*
 * Gives the home pager's current page as an Int supplier. It reads the state on each call, so a
 * replaced PagerState is seen.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
class HomeTabCurrentPage(
    private val homeTabPagerState: MutableState<PagerState>,
) : () -> Int {
    override fun invoke(): Int = homeTabPagerState.value.currentPage
}
