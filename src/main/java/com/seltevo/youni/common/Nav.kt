/*
 * Holds app-wide navigation state: the selected bottom tab as observable Compose state, a flag for
 * back handling, and the fixed set of bottom tab screens. Each tab object bundles its route
 * string, label string resource, normal and selected drawables, icon display size and vertical
 * icon offset. Composables that read bottomNavRoute.value recompose when another tab is assigned.
 */
package com.seltevo.youni.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.seltevo.youni.R

/**
 * 导航
 */
object Nav {

    /**
     * 底部tab
     */
    val bottomNavRoute = mutableStateOf<BottomNavScreen>(BottomNavScreen.HomeScreen)

    /**
     * 双击结束當前activity
     */
    var twoBackFinishActivity = false

    /**
     * Being sealed, the five tab objects below are the only subtypes, so a when over
     * BottomNavScreen can be exhaustive.
     */
    sealed class BottomNavScreen(
        val route: String,
        @StringRes val resourceId: Int,
        @DrawableRes val id: Int,
        @DrawableRes val selectedId: Int,
        val displaySize: Dp, // 显示大小
        val yOffset: Dp = 0.dp // 图片 y 偏移
    ) {
        object HomeScreen : BottomNavScreen(
            route = "home",
            resourceId = R.string.bottom_home,
            id = R.mipmap.nav_home,
            selectedId = R.mipmap.nav_home_selected,
            displaySize = 23.5.dp,
            yOffset = 2.5.dp
        )

        object ActivityScreen : BottomNavScreen(
            route = "activity",
            resourceId = R.string.bottom_activity,
            id = R.mipmap.nav_activity,
            selectedId = R.mipmap.nav_acitivity_selected,
            displaySize = 32.5.dp,
            yOffset = (-0.5).dp
        )

        /**
         * The same drawable serves both states, so this icon does not change when selected, and
         * yOffset keeps its default of 0.
         */
        object PublishScreen : BottomNavScreen(
            route = "publish",
            resourceId = R.string.bottom_publish,
            id = R.mipmap.nav_publish,
            selectedId = R.mipmap.nav_publish,
            displaySize = 30.5.dp
        )

        object MessageScreen : BottomNavScreen(
            route = "message",
            resourceId = R.string.bottom_message,
            id = R.mipmap.nav_message,
            selectedId = R.mipmap.nav_message_selected,
            displaySize = 27.dp,
            yOffset = 1.dp
        )

        object MineScreen : BottomNavScreen(
            route = "me",
            resourceId = R.string.bottom_me,
            id = R.mipmap.nav_mine,
            selectedId = R.mipmap.nav_mine_selected,
            displaySize = 23.5.dp,
            yOffset = 2.dp
        )
    }
}
