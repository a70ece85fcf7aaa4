/*
 * Two Compose rows that each pair an icon with a count for an activity: one for collecting
 * (bookmarking) it and one for its comments. The collect button shows either its own remembered
 * state or the caller's activity, depending on useSelfState. A tap launches a coroutine in the
 * given ViewModel's scope that calls ActivityUtil.collectActivity with the opposite of the shown
 * state. The callback passed to that call either flips the local icon and count or hands the new
 * state back through buttonStatusUpdate. The comment button holds no state and only forwards its
 * click.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.R
import com.seltevo.youni.common.base.ActivityUtil
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import kotlinx.coroutines.launch

/**
 * When useSelfState is false the icon and count are read from activity on every recomposition, so
 * the caller must replace activity after buttonStatusUpdate for the change to show.
 */
@Suppress("UNUSED_EXPRESSION")
@Composable
fun ActivityCollectButton(
    activity: YouniActivity,
    activityDataSource: ActivityDataSource,
    viewModel: ViewModel,
    iconSize: Dp = ButtonStyle.iconSize,
    textFontSize: TextUnit = ButtonStyle.textFontSize,
    textColor: Color = ButtonStyle.baseGreyColor,
    textWeight: FontWeight = FontWeight.Normal,
    showCountText: Boolean = true,
    useSelfState: Boolean = true,
    isPreview: Boolean = false,
    buttonStatusUpdate: (btType: BottomMenuButtonType, isSelected: Boolean) -> Unit = { _, _ -> },
) {
    val activityOfContext = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Recomputed on each recomposition, but in self-state mode it only seeds iconID the first
        // time.
        val collectImgID = if (activity.isCollected) R.mipmap.icon_collected else R.mipmap.icon_collect
        // These remember blocks take no key, so they keep the values read at first composition
        // even if a later activity has a different count or collected flag.
        val collectCount = remember {
            mutableStateOf(activity.collectCount)
        }
        val iconID = remember {
            mutableStateOf(collectImgID)
        }
        val isCollect = remember {
            mutableStateOf(activity.isCollected)
        }
        // The icon and the count text below use the same useSelfState choice, so they always come
        // from the same source.
        val painter = painterResource(
            id = if (useSelfState) {
                iconID.value
            } else {
                collectImgID
            }
        )
        // Paired with indication = null so a tap shows no ripple.
        val source = remember {
            MutableInteractionSource()
        }
        Image(painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .width(iconSize)
                .height(iconSize)
                .padding(top = 1.dp)
                .clickable(interactionSource = source, indication = null) {
                    // In preview mode a tap does nothing and makes no data-source call.
                    if (!isPreview) {
                        viewModel.viewModelScope.launch {
                            ActivityUtil.collectActivity(
                                activityDataSource,
                                activityOfContext,
                                activity.id,
                                if (useSelfState) {
                                    !isCollect.value
                                } else {
                                    !activity.isCollected
                                },
                                showSuccessToast = false,
                                showFailToast = true
                            ) {
                                // Example: count 10, not collected; a tap requests true, then the
                                // callback sets isCollect to true, switches to the collected icon
                                // and raises the count to 11. A second tap reverses this back to
                                // 10.
                                if (useSelfState) {
                                    isCollect.value = !isCollect.value
                                    if (isCollect.value) {
                                        iconID.value = R.mipmap.icon_collected
                                        collectCount.value += 1
                                    } else {
                                        iconID.value = R.mipmap.icon_collect
                                        collectCount.value -= 1
                                    }
                                } else {
                                    // Only the requested new state is reported; the count is not
                                    // changed here, so the caller must supply the updated
                                    // collectCount.
                                    buttonStatusUpdate.invoke(BottomMenuButtonType.Collect, !activity.isCollected)
                                }
                            }
                        }
                    }
                }
        )
        if (showCountText) {
            Text(
                text = "${if (useSelfState) collectCount.value else activity.collectCount}",
                style = TextStyle(
                    color = textColor,
                    fontSize = textFontSize,
                    fontWeight = textWeight,
                ),
                modifier = Modifier
                    .padding(start = 5.dp)
            )
        }
    }
}

/**
 * Stateless: the displayed number and the click behaviour both come entirely from the caller, and
 * the icon is fixed.
 */
@Composable
fun ActivityCommentButton(
    muteTotalComment: Int,
    onCommentIconClick: () -> Unit = {},
    iconSize: Dp = ButtonStyle.iconSize,
    textFontSize: TextUnit = ButtonStyle.textFontSize,
    textColor: Color = ButtonStyle.baseGreyColor,
    textWeight: FontWeight = FontWeight.Normal,
) {
    val activityOfContext = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val painter = painterResource(
            id = R.mipmap.icon_comment
        )

        // Remembered so the same interaction source survives recomposition; with indication = null
        // the icon gives no visual press feedback.
        val source = remember {
            MutableInteractionSource()
        }

        Image(painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .width(iconSize)
                .height(iconSize)
                .padding(top = 1.dp)
                .clickable(interactionSource = source, indication = null) {
                    onCommentIconClick.invoke()
                }
        )

        Text(
            text = "$muteTotalComment",
            style = TextStyle(
                color = textColor,
                fontSize = textFontSize,
                fontWeight = textWeight,
            ),
            modifier = Modifier
                .padding(start = 5.dp)
        )
    }
}
