/*
 * Draws a white underline across the full width of the drawing area's bottom edge.
 */
package com.seltevo.youni.activities.login

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.drawUnderline() {
    // 画下划线
    val lineHeight = 1.5f
    // The stroke is centered half its width above the bottom, e.g. a height of 40 gives y 39.25,
    // so it stays inside the bounds.
    val lineY = size.height - lineHeight / 2

    drawLine(
        color = Color.White,
        start = Offset(0f, lineY),
        end = Offset(size.width, lineY),
        strokeWidth = lineHeight
    )
}
