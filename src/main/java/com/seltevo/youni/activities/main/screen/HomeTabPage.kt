/*
 * Draws a home pager page by looking up the tab at the page index and showing its screen with an
 * empty trailing lambda; page must index into homeTabs.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.seltevo.youni.common.compose.TabItem

@OptIn(ExperimentalPagerApi::class)
class HomeTabPage(
    private val homeTabs: List<TabItem>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        homeTabs[page].screen { }
    }
}
