/*
 * Draws page N by calling tab N's screen with the shared empty-page content.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composable
import com.seltevo.youni.common.compose.TabItem

internal class SearchTabPageContent(private val searchTabList: List<TabItem>) {

    @Composable
    operator fun invoke(page: Int) {
        searchTabList[page].screen(SearchResultActivityLambdas.tabPageEmptyContent)
    }
}
