/*
 * Wraps label-detail screen content in a Material theme that uses a fixed light palette and the
 * shared app typography.
 */
package com.seltevo.youni.activities.labelDetail

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.seltevo.youni.ui.youniTypography

/**
 * The primary colour is black, and background and surface are white; any colour not set here keeps
 * the lightColors default.
 */
val labelDetailColors: Colors = lightColors (
    primary = Color.Black,
    secondary = Color.White,
    background = Color.White,
    surface = Color.White
)

@Composable
fun LabelDetailTheme(	content: @Composable () -> Unit) {

    MaterialTheme(
        colors = labelDetailColors,
        typography = youniTypography,
        content = { content() }
    )
}
