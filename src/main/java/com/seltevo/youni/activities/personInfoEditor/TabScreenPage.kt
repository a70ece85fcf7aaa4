/*
 * Renders a pager page by calling the screen of the tab at the page index, passing an empty
 * lambda. An index outside tabs throws.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.Composable

import com.google.accompanist.pager.PagerScope
import com.seltevo.youni.common.compose.TabItem

private class TabScreenPage(private val tabs: List<TabItem>) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, index: Int) {
        tabs[index].screen {}
    }
}
