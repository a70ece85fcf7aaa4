/*
 * Renders one pager page by taking the tab at the pager's page index and calling its screen with
 * an empty lambda.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.seltevo.youni.common.compose.TabItem

class TabPageContent(
    private val tabs: List<TabItem>
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    @ExperimentalPagerApi
    override fun invoke(
        pagerScope: PagerScope,
        index: Int
    ) {
        tabs[index].screen {}
    }
}
