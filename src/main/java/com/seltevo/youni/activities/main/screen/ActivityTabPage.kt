/*
 * Renders the tab at the given pager index by calling its screen content with an empty callback;
 * the index must lie within activityListTabs.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope
import com.seltevo.youni.common.compose.TabItem

/**
 * 活动列表每一页对应的内容
 */
class ActivityTabPage(private val activityListTabs: List<TabItem>) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        index: Int) {
        return activityListTabs[index].screen {}
    }

}
