package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.google.accompanist.pager.PagerScope
import com.seltevo.youni.common.compose.TabItem

/**
 * Shows the screen of the tab at index page.
 */
internal class SearchTabPageContent(private val searchTabList: List<TabItem>) :
    (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        // If the caller gave no flags for page, the page is compared here; with changed 0, an
        // unchanged page gives 16, and 16 and 721 is 16, not 144, so the body still runs.
        var dirty = changed
        if (changed and 112 == 0) {
            dirty = dirty or if (composer.changed(page)) 32 else 16
        }
        if (dirty and 721 != 144 || !composer.skipping) {
            if (!isTraceInProgress()) {
            } else {
                traceEventStart(
                    -1377597119,
                    changed,
                    -1,
                    "com.seltevo.youni.activities.search.SearchResultScreen.<anonymous>.<anonymous> (SearchResultActivity.kt:495)",
                )
            }
            // page must be a valid index into searchTabList.
            searchTabList[page].screen.invoke(
                `ComposableSingletons$SearchResultActivityKt`.`lambda-5`,
                composer,
                0x6,
            )
            if (!isTraceInProgress()) {
            } else {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
