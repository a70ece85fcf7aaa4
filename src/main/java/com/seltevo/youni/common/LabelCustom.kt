/*
 * Lays out child composables left to right and wraps to a new row when the next item, with its
 * start and end gaps, would pass the maximum width. LabelCustom passes its content to Layout
 * together with the policy built from the gap. The policy first measures every child and records
 * one top-left point for each, keeping a running row width, stacked height and current row height.
 * It then places the children at those points.
 */
package com.seltevo.youni.common

import android.graphics.Point
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Gaps around each item of the flow box, in start, top, end, bottom order; one value sets all four.
 */
data class FlowBoxGap(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) {
    constructor(gap: Dp) : this(gap, gap, gap, gap)
}

// 默认的混合盒间距
val DefaultFlowBoxGap = FlowBoxGap(0.dp)

/**
 * 自定义拖尾标签
 */
@Composable
fun LabelCustom(
    modifier: Modifier = Modifier,
    flowBoxGap: FlowBoxGap = DefaultFlowBoxGap,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = flowBoxMeasurePolicy(flowBoxGap)
    )
}

// 流动的 Box
fun flowBoxMeasurePolicy(itemGap: FlowBoxGap) = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

    // 记录占位 View 的位置
    val placedPoints = mutableListOf<Point>()

    // 当前宽度
    var currentWidth = 0

    // 当前高度
    var totalHeight = 0

    // 行高
    var rowHeight = 0

    placeables.forEach { place ->
        var exceedMaxWidth = false
        // An item is counted with its start and end gaps; for example, with maxWidth 300, 8 on
        // each side, 200 already used and an item 90 wide, 8 + 8 + 90 + 200 = 306 > 300, so the
        // item wraps.
        if (itemGap.start.roundToPx() + itemGap.end.roundToPx() + place.width + currentWidth > constraints.maxWidth) {
            exceedMaxWidth = true
        }
        if (exceedMaxWidth) {
            // On an empty row, rowHeight is 0, so an item too wide for any row stays on the
            // current row rather than adding a blank one.
            totalHeight += rowHeight
            currentWidth = 0
            rowHeight = 0
        }
        // Only the start and top gaps offset the position, while the end and bottom gaps just add
        // space after the item.
        placedPoints.add(Point(currentWidth + itemGap.start.roundToPx(), totalHeight + itemGap.top.roundToPx()))
        currentWidth += place.width + itemGap.start.roundToPx() + itemGap.end.roundToPx()
        // The row is as tall as its tallest item plus the top and bottom gaps.
        rowHeight = rowHeight.coerceAtLeast(place.height + itemGap.top.roundToPx() + itemGap.bottom.roundToPx())
    }

    // The width is always the maximum width, and the height is the finished rows plus the last
    // one, so empty content gives height 0.
    layout(constraints.maxWidth, totalHeight + rowHeight) {
        // Points were added in the same order as placeables, so zip pairs each child with its own
        // position.
        placedPoints.zip(placeables).forEach { (point, place) ->
            place.placeRelative(point.x, point.y)
        }
    }
}
