/*
 * Draws one college sub-screen pager page from the tab list, but only once the college page counts
 * as selected. Before that, each page stays blank.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.seltevo.youni.common.compose.TabItem

@OptIn(ExperimentalPagerApi::class)
class CollegeSubScreenTabPage(
    private val collegePageSelected: Boolean,
    private val tagTabs: List<TabItem>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // collegePageSelected is fixed when the object is built, so a later selection only shows
        // through a new instance.
        if (collegePageSelected) {
            // page must be a valid index into tagTabs, or the lookup throws.
            tagTabs[page].screen { }
        }
    }
}
