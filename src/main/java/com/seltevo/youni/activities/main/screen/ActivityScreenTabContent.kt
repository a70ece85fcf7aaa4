/*
 * Draws the activity screen's tab header and, beneath it, a horizontal pager with one page per
 * tab, both built from the same tab list. The white header column stacks a spacer, the tab row and
 * a second spacer. The tab row and the pager both read activityTabPagerState.value, so they share
 * one PagerState. The tab row also receives the coroutine scope. Each page's content comes from
 * ActivityTabPage, built over the same tab list.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.common.compose.baseGreyColor

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the tab list, the current route, the scope and the pager state, so the composable body can
 * later be invoked with only padding.
 */
class ActivityScreenTabContent(
    private val activityListTabs: List<TabItem>,
    private val route: String?,
    private val scope: CoroutineScope,
    private val activityTabPagerState: MutableState<PagerState>,
) {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start,
        ) {
            Column(Modifier.background(Color.White)) {
                // The spacing applies only on the ActivityScreen route; a null or any other route
                // gives 0.dp.
                Spacer(
                    Modifier.height(
                        if (route != Nav.BottomNavScreen.ActivityScreen.route) 0.dp else 4.dp
                    )
                )
                TabRowCompose(
                    tabs = activityListTabs,
                    pagerState = activityTabPagerState.value,
                    coroutineScope = scope,
                    textSize = 12.5.sp,
                    textSelectedSize = 13.5.sp,
                )
                // Mirrors the top spacer. On the ActivityScreen route the tab row gets 4.dp above
                // and below it; on any other route both spacers collapse to 0.dp.
                Spacer(
                    Modifier.height(
                        if (route != Nav.BottomNavScreen.ActivityScreen.route) 0.dp else 4.dp
                    )
                )
            }
            // The page count equals the tab list size, so each page index lines up with the tab at
            // that index. An empty list gives no pages.
            HorizontalPager(
                count = activityListTabs.size,
                state = activityTabPagerState.value,
            ) { page ->
                ActivityTabPage(activityListTabs)(this, page)
            }

        }
    }
}
