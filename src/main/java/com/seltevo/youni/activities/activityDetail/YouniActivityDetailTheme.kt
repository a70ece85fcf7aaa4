/*
 * Defines the activity detail screen's light color palette, common padding and text styles as
 * top-level values, and a composable that wraps content in a MaterialTheme built from that palette
 * and the shared youniTypography.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.ui.youniTypography

/**
 * lightColors supplies Material defaults for every color not given here, such as onPrimary and
 * error.
 */
val youniActivityDetailColors = lightColors(
    primary = Color.Black,
    secondary = Color(0xFFFF8B0E),
    background = Color.White,
    surface = Color.White,
)

val youniActivityCommonPadding = 12.dp

val youniActivityTitleTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 21.5.sp,
    fontWeight = FontWeight.W500
)

val youniActivityTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 14.5.sp,
)

val youniActivityInfoTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 14.sp,
)

val youniActivityParticipateLimitInfoTextStyle = TextStyle(
    color = baseGreyColor,
    fontSize = 14.sp,
)

/**
 * These two values sit outside every TextStyle above, so a Text must apply them separately.
 */
val youniActivityTextLetterSpacing = 0.sp
val youniActivityTextLineHeight = 23.5.sp

val youniActivityPublishTimeTextStyle = TextStyle(
    color = Color(0xFF808080),
    fontSize = 13.sp,
    letterSpacing = 0.5.sp,
)

@Composable
fun YouniActivityDetailTheme(
    youniActivity: @Composable () -> Unit
) {
    // Only colors and typography are overridden; shapes keep MaterialTheme's defaults.
    MaterialTheme(
        colors = youniActivityDetailColors,
        typography = youniTypography,
        content = youniActivity
    )
}
