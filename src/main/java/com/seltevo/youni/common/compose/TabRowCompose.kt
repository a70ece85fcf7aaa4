/*
 * Compose pieces for paged tabs and scrolling content. TabRowCompose builds one indicator lambda
 * and one tabs lambda and hands the same pair to ScrollableTabRow or TabRow, so the two layouts
 * differ only in scrolling. The selected tab is read from pagerState.currentPage on each
 * recomposition. A tap changes it only through the animated scroll launched in the caller's
 * coroutineScope.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tab row kept in step with a pager: the pager's current page is the selected tab, and a tap on a
 * tab runs its clicked callback and scrolls the pager there. The selected title is drawn larger and
 * in selectedColor; showIndicator draws an indicatorColor line under it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabRowCompose(
    tabs: List<TabItem>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    textSize: TextUnit = 14.sp,
    textSelectedSize: TextUnit = 15.sp,
    selectedColor: Color = Color.Black,
    unselectedColor: Color = baseGreyColor,
    isScrollable: Boolean = false,
    rowHeight: Dp = 36.dp,
    showIndicator: Boolean = false,
    indicatorColor: Brush = Brush.horizontalGradient(listOf(baseOrangeColor, baseOrangeColor)),
    indicatorWidth: Dp = 2.dp,
) {
    // Draws nothing when showIndicator is off or when the current page has no tab position, for
    // example page 3 with three tabs, so tabPositions is never indexed past its end.
    val indicator = @Composable { tabPositions: List<TabPosition> ->
        if (showIndicator && pagerState.currentPage < tabPositions.size) {
            // The brush is painted by the background modifier with a corner radius of half the
            // thickness, which is 1.dp for the default 2.dp. The indicator's own color stays
            // transparent so only the brush shows.
            TabRowDefaults.Indicator(
                Modifier
                    .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    .background(indicatorColor, RoundedCornerShape(indicatorWidth / 2)),
                height = indicatorWidth,
                color = Color.Transparent
            )
        }
    }
    // The tab index is used as the page index, so tabs must be listed in the same order as the
    // pager's pages.
    val tabsContent = @Composable {
        tabs.forEachIndexed { index, tabItem ->
            val selected = pagerState.currentPage == index
            // clicked runs first; the highlight moves only as the pager's current page changes
            // during the scroll.
            Tab(
                selected = selected,
                onClick = {
                    tabItem.clicked()
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
                text = {
                    Text(
                        text = tabItem.title,
                        fontSize = if (selected) textSelectedSize else textSize,
                        color = if (selected) selectedColor else unselectedColor
                    )
                },
                selectedContentColor = selectedColor,
                unselectedContentColor = unselectedColor
            )
        }
    }
    // Both rows drop the background and the divider; the scrollable one also has no edge padding,
    // so its first tab starts at the row's edge.
    if (isScrollable) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier.height(rowHeight),
            backgroundColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = indicator,
            divider = {},
            tabs = tabsContent
        )
    } else {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier.height(rowHeight),
            backgroundColor = Color.Transparent,
            indicator = indicator,
            divider = {},
            tabs = tabsContent
        )
    }
}

/**
 * TabRowCompose for more tabs than fit: the row scrolls sideways.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ScrollableTabRowCompose(
    tabs: List<TabItem>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
) = TabRowCompose(tabs, pagerState, coroutineScope, isScrollable = true)

/**
 * Draws a thin bar at the right edge showing where the scrolled content is; nothing when it does
 * not scroll.
 */
fun Modifier.drawVerticalScrollbar(
    scrollState: ScrollState,
    width: Dp = 3.dp,
    color: Color = Color(0x33808080),
): Modifier = drawWithContent {
    drawContent()
    // maxValue is 0 when the content fits, and then no bar is drawn.
    if (scrollState.maxValue > 0) {
        val contentHeight = size.height + scrollState.maxValue
        // Bar length is the visible share of the content: 500 px shown with maxValue 1500 gives
        // content 2000 and a 125 px bar.
        val barHeight = size.height * size.height / contentHeight
        // The top uses the same ratio, so at value 1500 it is 375 and the bar ends at 500, the
        // bottom edge.
        val barTop = scrollState.value * size.height / contentHeight
        drawRect(
            color = color,
            topLeft = Offset(size.width - width.toPx(), barTop),
            size = Size(width.toPx(), barHeight)
        )
    }
}
