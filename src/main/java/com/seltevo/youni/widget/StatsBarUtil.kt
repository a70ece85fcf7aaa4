/*
 * A composable that sets the status bar color and icon shade through accompanist's system UI
 * controller.
 */
package com.seltevo.youni.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * 状态栏颜色
 */
class StatsBarUtil {
    /**
     * Paints the status bar in color, with light icons when lightIcon is set and dark ones
     * otherwise. The default color is transparent, for screens drawn under the bar.
     */
    @Composable
    fun StatsBarColor(lightIcon: Boolean = false, color: Color = Color.Transparent) {
        val systemUiController = rememberSystemUiController()
        // SideEffect applies the setting after each successful recomposition, so a new color or
        // lightIcon takes effect then.
        SideEffect {
            systemUiController.setStatusBarColor(color, darkIcons = !lightIcon)
        }
    }
}
