/*
 * These are the shared values for menu buttons: an opaque grey colour, 18 dp icons and 14 sp text.
 */
package com.seltevo.youni.common.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ButtonStyle {
    val baseGreyColor = Color(0xFF808080)
    val iconSize = 18.dp
    val textFontSize = 14.sp
}
