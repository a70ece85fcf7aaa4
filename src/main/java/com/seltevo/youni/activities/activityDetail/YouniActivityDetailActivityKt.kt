package com.seltevo.youni.activities.activityDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.ActivityCollectButton
import com.seltevo.youni.common.compose.ActivityCommentButton
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.ConfirmDialogBox
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.common.Comment

private val youniActivityDetailBottomHeight: Dp = 50.dp

// Bottom action bar of the activity detail screen, with its confirm and YPass dialogs
// and the collect, comment and save buttons.
@Composable
fun YouniActivityDetailBottom(
    youniActivity: YouniActivity,
    updateYouniActivity: (YouniActivity) -> Unit,
    youniActivityCommentList: List<Comment>,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    showCommentBoxUpdate: (Boolean, Any?, Comment?) -> Unit,
    viewModel: YouniActivityDetailViewModel,
    modifier: Modifier = Modifier,
    elevation: Dp = BottomNavigationDefaults.Elevation
) {
    val context = LocalContext.current
    // This sums each comment's count rather than the list size. An empty list gives 0.
    var commentTotalCount = 0
    for (comment in youniActivityCommentList) {
        commentTotalCount += comment.count
    }
    // These flags live in remember, so they survive recomposition. They reset when this composable
    // leaves the composition.
    var openConfirmDialog by remember { mutableStateOf(false) }
    var openYPassHintDialog by remember { mutableStateOf(false) }
    var openMallConfirmDialog by remember { mutableStateOf(false) }
    if (openConfirmDialog) {
        Dialog(onDismissRequest = { openConfirmDialog = false }) {
            ConfirmDialogBox(
                hint = stringResource(
                    if (youniActivity.activityType == YouniActivityType.Discount)
                        R.string.activity_detail_discount_cancel_attend_hint
                    else
                        R.string.activity_detail_cancel_attend_hint
                ),
                subHint = "",
                cancelText = "取消",
                confirmText = "确认",
                cancelAction = {
                    openConfirmDialog = false
                },
                confirmAction = {
                    if (youniActivity.id != -1) {
                        // Only an attended activity can be cancelled here. When it isn't attended,
                        // confirming does nothing and the dialog stays open.
                        if (youniActivity.isAttend) {
                            viewModel.cancelAttend(youniActivity.id) { result ->
                                when (result) {
                                    is ApiResult.Success -> {
                                        context.showToast("已取消报名")
                                        // apply mutates the current object and hands that same
                                        // instance to updateYouniActivity, not a copy.
                                        updateYouniActivity(youniActivity.apply {
                                            activityExtraDataObj = activityExtraDataObj.apply {
                                                // Unlike the automatic cancel path, this decrement
                                                // has no lower bound.
                                                nowPeopleNum--
                                            }
                                            isAttend = false
                                            isAttendBtnValid = true
                                            isAttendAvailable = true
                                        })
                                        // The dialog closes only on success. On Failure it stays
                                        // open, so the user can retry or dismiss it.
                                        openConfirmDialog = false
                                    }
                                    is ApiResult.Failure -> {
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }
    if (openYPassHintDialog) {
        Dialog(onDismissRequest = { openYPassHintDialog = false }) {
            ConfirmDialogBox(
                hint = "认证身份获取YPASS卡",
                subHint = "享受大学生专属活动权益",
                cancelText = "取消",
                confirmText = "了解获取",
                cancelAction = {
                           openYPassHintDialog = false
                },
                confirmAction = {
                    context.showToast("进入YPASS介绍页")
                    openYPassHintDialog = false
                }
            )
        }
    }
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(youniActivityDetailBottomHeight + WindowInsets.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()),
        color = Color.White,
        elevation = elevation
    ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(youniActivityDetailBottomHeight + WindowInsets.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding())
                    .selectableGroup(),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(24.dp))
                // The collect and comment slots each take weight 0.18. The save button has a fixed
                // width of 48% of the screen width, so only the weighted boxes shrink or grow.
                Box(
                    modifier = Modifier.weight(0.18f),
                    contentAlignment = Alignment.Center
                ) {
                    ActivityCollectButton(
                        youniActivity = youniActivity,
                        currentAccount = viewModel.activityDataSource,
                        viewModel = viewModel,
                        hide = false,
                        isPreview = youniActivity.isPreview,
                        buttonStatusUpdate = buttonStatusUpdate
                    )
                }
                Box(
                    modifier = Modifier.weight(0.18f),
                    contentAlignment = Alignment.Center
                ) {
                    ActivityCommentButton(
                        commentTotalCount = commentTotalCount,
                        comments = {
                            if(youniActivity.id!=-1) {
                                // This runs only for an activity with a real id (not -1). The
                                // Comment carries the activity id as a string and the activity
                                // name.
                                showCommentBoxUpdate(true,
                                    youniActivity,
                                    Comment(
                                        id = "-1",
                                        activity = youniActivity.id.toString(),
                                        status = Comment.Status.NORMAL,
                                        active = youniActivity.activityName,
                                    )
                                )
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.width(24.dp))
                // The source is remembered so it survives recomposition. indication = null below
                // removes the press feedback from SaveButton's click.
                val interactionSource = remember { MutableInteractionSource() }
                val subjectExtraDataObj = youniActivity.subjectExtraDataObj
                val discountExtraDataObj = youniActivity.discountExtraDataObj
                // The mall dialog needs all three conditions: a Discount type, the external shop
                // flag, and a non-blank shopType.
                val hasMallConnector = (youniActivity.activityType == YouniActivityType.Discount && discountExtraDataObj.isExternalShop && discountExtraDataObj.shopType.isNotBlank())
                if (openMallConfirmDialog) {
                    Dialog(onDismissRequest = { openMallConfirmDialog = false }) {
                        // The flag is passed by value, so the content cannot clear it. The dialog
                        // closes only through onDismissRequest.
                        discountExternalShopDialogContent(openMallConfirmDialog, discountExtraDataObj, context)
                    }
                }
                SaveButton(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // 根据情况执行
                        if (youniActivity.activityType == YouniActivityType.Subject && subjectExtraDataObj.webLink.isNotBlank() && youniActivity.isAttend) {
                            if (subjectExtraDataObj.webLink.isNotBlank()) { // 对于学科竞赛活动，存在外部链接，跳到外部链接 (已报名才跳转)
                                context.openUrl(subjectExtraDataObj.webLink)
                            }
                        } else if (hasMallConnector) {
                            openMallConfirmDialog = true
                        } else if (youniActivity.activityType == YouniActivityType.Subject && youniActivity.subjectExtraDataObj.requireYPass && !viewModel.isYPassLegal()) {
                            // 学科竞赛且需要YPass , 未获取YPASS证书 -> YPass校验
                            openYPassHintDialog = true
                        } else if (youniActivity.isAttend) {  // 已报名不能点击
                        } else if (youniActivity.isAttendBtnValid && youniActivity.isAttendAvailable) {  // 可报名
                            openConfirmDialog = true
                        } else {
                            // 部分情况，自动取消报名
                            viewModel.cancelAttend(youniActivity.id) {
                                // The callback mutates the same youniActivity instance and passes
                                // it back. A Failure result changes nothing.
                                when (it) {
                                    is ApiResult.Success -> {

                                        // The cancel request has already been sent by this point.
                                        // A -1 id only skips the local update.
                                        if (youniActivity.id != -1) {
                                            updateYouniActivity(youniActivity.apply {
                                                isAttendBtnValid = true
                                                isAttend = false
                                                activityExtraDataObj = activityExtraDataObj.apply {
                                                    // This path clamps the count at zero. For example, 5
                                                    // becomes 4, while 1 or 0 become 0.
                                                    nowPeopleNum =
                                                        if (nowPeopleNum <= 1) 0 else nowPeopleNum - 1
                                                }
                                            })
                                        }
                                    }
                                    is ApiResult.Failure -> {
                                    }
                                }

                            }
                        }
                    },
                    isWillClick = (youniActivity.isAttendAvailable && (hasMallConnector || (subjectExtraDataObj.webLink.isNotBlank() || !youniActivity.isAttend))),
                    btnText = getSaveButtonText(context, youniActivity),
                    btnHeight = 32.5.dp,
                    btnWidth = (LocalConfiguration.current.screenWidthDp * 0.48f).dp,
                )
                // A trailing 12dp gap keeps the save button off the right edge. A 24dp gap sits
                // before the first slot.
                Spacer(modifier = Modifier.width(12.dp))
            }
    }
}
