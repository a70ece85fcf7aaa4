@file:OptIn(ExperimentalMaterial3Api::class)

package com.seltevo.youni.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.core.model.account.AccountInfo

/**
 * Empty composable content; invoking it emits no UI.
 */
private val `lambda-1`: @Composable () -> Unit = {}
/**
 * Gray search-prompt text, usable wherever plain composable content is accepted.
 */
private val appBarSearchPlaceholder: @Composable () -> Unit = {
    Text(
        text = "输入关键字搜索",
        color = Color.Gray
    )
}

/**
 * Height of AppBar, for screens that lay out around it.
 */
val AppBarHeight = 48.dp

/**
 * Top bar shared by the screens: an optional left icon (usually back) with its click, a title
 * given as text or as composable content, then the caller's actions and an optional right image
 * icon with its click. scrollFraction is the title's alpha, for bars that fade in on scroll.
 */
@Composable
fun AppBar(
    title: String = "",
    modifier: Modifier = Modifier,
    titleContent: @Composable () -> Unit = {
        Text(text = title, fontSize = 17.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    },
    leftIcon: ImageVector? = null,
    onLeftClick: () -> Unit = AppBarNoOpLeftClick,
    leftIconEndPadding: Dp = 0.dp,
    @DrawableRes rightIcon: Int = 0,
    onRightClick: () -> Unit = AppBarNoOpRightClick,
    elevation: Dp = 0.dp,
    scrollFraction: Float = 1f,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Box(Modifier.alpha(scrollFraction)) { titleContent() } },
        modifier = modifier.height(AppBarHeight),
        navigationIcon = leftIcon?.let {
            {
                IconButton(onClick = AppBarLeftIconClick(onLeftClick), modifier = Modifier.padding(end = leftIconEndPadding)) {
                    Icon(imageVector = it, contentDescription = null)
                }
            }
        },
        actions = {
            actions()
            if (rightIcon != 0) {
                IconButton(onClick = AppBarRightIconClick(onRightClick)) {
                    Image(painter = painterResource(id = rightIcon), contentDescription = null, modifier = Modifier.size(24.dp))
                }
            }
        },
        backgroundColor = Color.Transparent,
        elevation = elevation,
    )
}

/**
 * Clickable icon as used in the bars; no ripple.
 */
@Composable
fun AppBarIcon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    color: Color = Color.Black,
    iconSize: Dp = 24.dp,
    onClick: () -> Unit = AppBarIconNoOpClick,
) {
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        tint = color,
        modifier = modifier
            .size(iconSize)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
    )
}

/**
 * The author's avatar and name, for a bar's title.
 */
@Composable
fun AppBarAccountInfo(account: AccountInfo) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AvatarImageContainer(imgUrl = account.logoUrl, size = 30.dp)
        Text(
            text = account.name,
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

typealias TopAppBarScrollBehavior = androidx.compose.material3.TopAppBarScrollBehavior

@Composable
fun rememberTopAppBarState(): TopAppBarState = androidx.compose.material3.rememberTopAppBarState()

/**
 * The bar collapses as the content scrolls up and expands again only at the top of the content.
 */
@Composable
fun exitUntilCollapsedScrollBehavior(state: TopAppBarState): TopAppBarScrollBehavior =
    TopAppBarDefaults.exitUntilCollapsedScrollBehavior(state)

/**
 * Center-aligned bar of expandedHeight that the scrollBehavior collapses; transparent, no insets.
 */
@Composable
fun CustomCenterAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
) {
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        expandedHeight = expandedHeight,
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent
        ),
        scrollBehavior = scrollBehavior,
    )
}
