/*
 * Holds the colors, padding, text styles and tag sizes for the content-detail screen.
 * ContentDetailTheme wraps composable content in a MaterialTheme built from these colors and the
 * shared youniTypography.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.ui.youniTypography

/**
 * Only these four colors are set; every other slot keeps its lightColors default.
 */
val contentDetailColors: Colors = lightColors(
    primary = Color.Black,
    secondary = Color(0xFFFF8B0E),
    background = Color.White,
    surface = Color.White
)

val contentCommonPadding = 12.dp

val contentTitleTextStyle =
    TextStyle(
        color = Color.Black,
        fontSize = 16.5f.sp,
        fontWeight = FontWeight.W500,
    )

/**
 * Letter spacing and line height are separate values below, not part of this style.
 */
val contentTextStyle =
    TextStyle(
        color = Color.Black,
        fontSize = 14.5f.sp,
    )

val contentTextLetterSpacing = 0.sp

val contentTextLineHeight = 23.5f.sp

val contentPublishTimeTextStyle =
    TextStyle(
        color = Color(0xFF808080),
        fontSize = 13.sp,
        letterSpacing = 0.3.sp,
    )

val tagIconSize = 22.dp

val tagHeight = 24.dp

/**
 * Integer channels in red, green, blue, alpha order on a 0 to 255 scale, so alpha 255 is fully
 * opaque.
 */
val tagBackground = Color(245, 245, 249, 255)

val tagTextStyle =
    TextStyle(
        color = Color(51, 51, 51, 255),
        fontSize = 13.5.sp,
    )

@Composable
fun ContentDetailTheme(content: @Composable () -> Unit) {
    // Shapes are not passed, so MaterialTheme's default shapes apply.
    MaterialTheme(
        colors = contentDetailColors,
        typography = youniTypography,
        content = content
    )
}
