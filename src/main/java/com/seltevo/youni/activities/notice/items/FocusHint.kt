/*
 * Draws a small rounded, light-grey tag holding a fixed short label, set apart from whatever
 * precedes it by three times the caller-supplied unitDp. The label uses the shared item subtitle
 * font size, so it lines up with nearby item text.
 */
package com.seltevo.youni.activities.notice.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.common.item.itemSubTitleFontSize

@Composable
fun FocusHint(unitDp: Dp) {
    val color = Color(0xFF666666)
    val backgroundColor = Color(0xFFF6F6F9)
    val textFieldHorizontalPadding = 2.5.dp
    val textFieldVerticalPadding = 1.dp
    val letterSpacing = 0.5.sp
    // The start padding scales with unitDp; for example, a unitDp of 4.dp gives a 12.dp gap. It
    // sits outside the Surface, so the gap is not filled with the background colour.
    Surface(
        modifier = Modifier.padding(start = unitDp * 3),
        shape = RoundedCornerShape(4.dp),
        color = backgroundColor
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                "互相关注",
                modifier = Modifier.padding(
                    horizontal = textFieldHorizontalPadding,
                    vertical = textFieldVerticalPadding
                ),
                color = color,
                fontSize = itemSubTitleFontSize,
                letterSpacing = letterSpacing
            )
        }
    }
}
