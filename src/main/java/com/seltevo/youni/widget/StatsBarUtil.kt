package com.seltevo.youni.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * 状态栏颜色
 */
class StatsBarUtil {
    /**
     * needTransparentBar 为 true 时状态栏透明、图标浅色（内容铺到状态栏下）；否则涂成 statusBarColor，
     * 浅底配深色图标。
     */
    @Composable
    fun StatsBarColor(needTransparentBar: Boolean = false, statusBarColor: Color = Color.White) {
        val systemUiController = rememberSystemUiController()
        SideEffect {
            if (needTransparentBar) {
                systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
            } else {
                systemUiController.setStatusBarColor(statusBarColor, darkIcons = statusBarColor.luminance() > 0.5f)
            }
        }
    }
}
