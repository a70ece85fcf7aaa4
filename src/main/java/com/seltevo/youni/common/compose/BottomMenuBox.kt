/*
 * Shows a bottom sheet of actions for a person, a content item or an activity, sliding up over a
 * dimmed backdrop and back down again. BottomMenuBox works out the panel height and drives both
 * the slide and the backdrop from one animated fraction. As each animation ends, it moves the
 * caller's InfluencePopState from Coming to Hold, or from Exiting to Hidden. BottomMenu builds the
 * rows: an action row chosen by the menu type and by whether the target is the signed-in account,
 * then a share row that is always present. Actions that need confirmation stage a hint and a
 * confirm lambda in shared state, then either open ConfirmDialogBox or run the lambda at once;
 * BottomMenuItem closes the menu on tap unless its item is flagged as leading to a dialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.base.ExternalReference

/**
 * Each menu row takes top padding plus row height plus bottom padding, 20 + 60 + 15 = 95dp; both
 * composables multiply this by the row count when sizing the panel.
 */
val iconRowTopPadding = 20.dp
/**
 * Also the square size of each BottomMenuItem, whose 36dp icon, 3dp gap and 21dp label box add up
 * to exactly 60dp.
 */
val iconRowHeight = 60.dp
val iconRowBottomPadding = 15.dp
/**
 * Added once to the panel height, whatever the row count.
 */
val sepLineHeight = 1.dp
/**
 * Only the two top corners are rounded; the bottom edge sits flush with the screen edge.
 */
val topCornerRadius = 20.dp

/**
 * These pickers map a current on/off status to an item's icon or label; a true status yields the
 * selected icon and the cancel label, so the label names the action the next tap performs.
 */
private fun getLikeIconResId(status: Boolean): Int =
    if (status) R.mipmap.more_like_selected else R.mipmap.more_like_normal

private fun getLikeTextResId(status: Boolean): Int =
    if (status) R.string.bottom_menu_entity_cancel_like else R.string.bottom_menu_entity_like

private fun getCollectIconResId(status: Boolean): Int =
    if (status) R.mipmap.more_collect_selected else R.mipmap.more_collect_normal

private fun getCollectTextResId(status: Boolean): Int =
    if (status) R.string.bottom_menu_entity_cancel_collect
    else R.string.bottom_menu_entity_collect

/**
 * The status passed here is isFocus, whether the target account is already followed.
 */
private fun getFocusIconResId(status: Boolean): Int =
    if (status) R.mipmap.more_follow_selected else R.mipmap.more_follow_normal

private fun getFocusTextResId(status: Boolean): Int =
    if (status) R.string.bottom_menu_entity_cancel_focus
    else R.string.bottom_menu_entity_focus

private fun getBlackIconResId(status: Boolean): Int =
    if (status) R.mipmap.more_black_normal else R.mipmap.more_black_normal

private fun getBlackTextResId(status: Boolean): Int =
    if (status) R.string.bottom_menu_entity_cancel_black
    else R.string.bottom_menu_entity_black

/**
 * Hosts the menu as a full-screen overlay whose visibility is owned by the caller through
 * popUpControl and popUpControlUpdate; this composable only reports transitions and never stores
 * the state itself. Only the one of accountDetailInfo, content or activity that matches
 * bottomMenuType needs to be non-null; if it is missing, the panel draws nothing. The default
 * viewModel() instance is passed down unchanged.
 */
@Composable
fun BottomMenuBox(
    bottomMenuType: BottomMenuType,
    accountDetailInfo: AccountDetailInfo? = null,
    content: com.seltevo.youni.core.model.content.Content? = null,
    activity: YouniActivity? = null,
    popUpControl: InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit = { _, _ -> },
    viewModel: BottomMenuBoxViewModel = viewModel()
) {
    // Bottom navigation-bar inset, added to the panel height so the panel's background reaches
    // under the bar.
    val navigationBarHeightDp =
        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
    // Forward-only menus and the own profile show just the share row
    val menuLineCount =
        if (bottomMenuType == BottomMenuType.ContentOnlyForward
            || (bottomMenuType == BottomMenuType.Person
                    && accountDetailInfo != null
                    && accountDetailInfo.account == AccountUtil.selfAccount)
        ) 1 else 2
    // Example: two rows with a 24dp inset give 95 × 2 + 1 + 24 = 215dp; a single share row gives
    // 95 + 1 + 24 = 120dp. BottomMenu repeats this formula, and the two must stay in step or the
    // panel won't match the box that moves it.
    val menuHeightDp =
        (iconRowTopPadding + iconRowHeight + iconRowBottomPadding) * menuLineCount + sepLineHeight + navigationBarHeightDp

    // A fraction of 0 means fully shown and 1 means pushed fully below the screen; Coming and Hold
    // aim for 0, Exiting and Hidden aim for 1.
    val targetOffsetPercent =
        if (popUpControl == InfluencePopState.Coming || popUpControl == InfluencePopState.Hold) 0f else 1f
    // Duration in milliseconds, used with zero delay and an easing that starts fast and settles
    // slowly.
    val animSpeed = 300
    // Because the target flips with popUpControl, setting Coming starts the slide up from wherever
    // the fraction is, and setting Exiting starts the slide down; the listener then completes the
    // handshake by advancing the caller's state.
    val boxOffsetFraction = animateFloatAsState(
        targetValue = targetOffsetPercent,
        animationSpec = tween(animSpeed, 0, LinearOutSlowInEasing),
        finishedListener = {
            if (popUpControl == InfluencePopState.Coming) {
                // Only if the state is still Coming when the slide up ends does the menu reach
                // Hold, which the backdrop tap and the item close logic both require.
                popUpControlUpdate(InfluencePopState.Hold)
            }
            if (popUpControl == InfluencePopState.Exiting) {
                // Moving to Hidden removes the overlay from composition entirely, through the
                // check below.
                popUpControlUpdate(InfluencePopState.Hidden)
            }
        }
    )
    // The menu slides down by this part of its own height
    val menuOffsetDp = when (popUpControl) {
        // Hold pins the panel fully open without reading the animated value.
        InfluencePopState.Hold -> menuHeightDp * 0f
        InfluencePopState.Hidden -> menuHeightDp * 1f
        else -> menuHeightDp * boxOffsetFraction.value
    }

    // Hidden composes nothing, so the backdrop no longer blocks touches to the screen beneath.
    if (popUpControl != InfluencePopState.Hidden) {
        // Full-screen backdrop whose alpha is (1 − fraction) × 0.5, fading from 0.5 when open to 0
        // when closed; for example, a fraction of 0.4 gives 0.3. In Hold the fraction is ignored
        // and the alpha is 0.5.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(
                        alpha = (1 - if (popUpControl == InfluencePopState.Hold) 0f else boxOffsetFraction.value) * 0.5f
                    )
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Backdrop taps close the menu only once it is fully open; taps during the
                    // slide in or out are consumed and ignored. With indication null, no ripple is
                    // drawn.
                    if (popUpControl == InfluencePopState.Hold) {
                        popUpControlUpdate(InfluencePopState.Exiting)
                    }
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // The outer Box aligns this to the bottom, and it is then shifted down by
            // menuOffsetDp; a 215dp panel at fraction 0.5 sits 107.5dp lower, half off the screen.
            Box(
                modifier = Modifier
                    .offset(y = menuOffsetDp)
                    .fillMaxWidth()
                    .height(menuHeightDp)
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // The same state pair is passed down so items can start the exit themselves.
                BottomMenu(
                    modifier = Modifier,
                    bottomMenuType = bottomMenuType,
                    accountDetailInfo = accountDetailInfo,
                    content = content,
                    activity = activity,
                    buttonStatusUpdate = buttonStatusUpdate,
                    popUpControl = popUpControl,
                    popUpControlUpdate = popUpControlUpdate,
                    viewModel = viewModel
                )
            }
        }
    }
}

/**
 * Builds the panel content. It repeats the height computation of BottomMenuBox and keeps its own
 * remembered follow and blacklist flags, dialog texts and pending confirm action. If the model
 * that bottomMenuType requires is null, it returns before drawing anything.
 */
@Composable
fun BottomMenu(
    modifier: Modifier = Modifier,
    bottomMenuType: BottomMenuType,
    accountDetailInfo: AccountDetailInfo? = null,
    content: com.seltevo.youni.core.model.content.Content? = null,
    activity: YouniActivity? = null,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    popUpControl: InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    viewModel: BottomMenuBoxViewModel
) {
    // Same inset as in BottomMenuBox, so this panel's height matches the box that offsets it.
    val navigationBarHeightDp =
        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()

    // Forward-only menus and the own profile show just the share row
    val onlyForward =
        bottomMenuType == BottomMenuType.ContentOnlyForward
                || (bottomMenuType == BottomMenuType.Person
                && accountDetailInfo != null
                && accountDetailInfo.account == AccountUtil.selfAccount)
    // When onlyForward is true, the whole action block below is skipped, leaving only the share
    // row.
    val menuLineCount = if (onlyForward) 1 else 2
    val menuHeightDp =
        (iconRowTopPadding + iconRowHeight + iconRowBottomPadding) * menuLineCount + sepLineHeight + navigationBarHeightDp

    // Follow and blacklist status of the target account, shared by the focus and black items and
    // flipped by view-model callbacks; the when below reassigns both from the model on every
    // composition.
    var isFocus by remember { mutableStateOf(false) }
    var isBlack by remember { mutableStateOf(false) }
    // Target of the follow and blacklist actions; each handled menu type replaces it with the
    // model's account.
    var targetAccount by remember { mutableStateOf(Account(0, AccountType.Unknown, 0)) }
    // Not remembered, so it is rebuilt on each composition before the when sets it; the share
    // items capture it through their click lambdas.
    var externalReference = ExternalReference()

    // Each branch copies the follow flag, blacklist flag, target account and share reference from
    // the one model its type uses; FocusContentCard and ContentOnlyForward read the same fields as
    // Content.
    when (bottomMenuType) {
        BottomMenuType.Person -> {
            // Returning from the composable here draws no panel at all, not even the share row.
            if (accountDetailInfo == null) return
            isFocus = accountDetailInfo.relationStatus.isFocus
            isBlack = accountDetailInfo.relationStatus.isBlacked
            targetAccount = accountDetailInfo.account.copy()
            externalReference = accountDetailInfo.externalReference
        }
        BottomMenuType.Content, BottomMenuType.FocusContentCard, BottomMenuType.ContentOnlyForward -> {
            if (content == null) return
            isFocus = content.authorFocus
            isBlack = content.authorBlack
            targetAccount = content.author.account.copy()
            externalReference = content.externalReference
        }
        BottomMenuType.Activity -> {
            if (activity == null) return
            isFocus = activity.ownerFocus
            isBlack = activity.ownerBlack
            targetAccount = activity.account.copy()
            externalReference = activity.externalReference
        }
        else -> {}
    }

    // Context handed to the view model and to the share and report helpers.
    val context = LocalContext.current

    // The setup lambdas write needDialog, and the same click handler reads it right after;
    // snapshot state writes are visible at once, so the branch sees the value just set.
    var needDialog by remember { mutableStateOf(false) }
    var openConfirmDialog by remember { mutableStateOf(false) }
    var dialogHint by remember { mutableStateOf("") }
    var secondDialogHint by remember { mutableStateOf("") }
    // The setup lambdas below never change the cancel label, so every dialog shows this default.
    var cancelButtonText by remember { mutableStateOf("取消") }
    var confirmButtonText by remember { mutableStateOf("确认") }
    // Holds the action staged by the last tap, run either directly or from the dialog's confirm
    // button.
    var confirmFunc by remember { mutableStateOf<() -> Unit>({}) }

    // Also used as the dialog's cancel action.
    val dismissConfirmDialog = { openConfirmDialog = false }

    if (openConfirmDialog) {
        // Dismissing by back press or an outside tap closes the dialog without running
        // confirmFunc.
        Dialog(onDismissRequest = { openConfirmDialog = false }) {
            ConfirmDialogBox(
                dialogHint,
                secondDialogHint,
                cancelButtonText,
                confirmButtonText,
                dismissConfirmDialog,
                {
                    // The dialog is closed first, and then the staged action runs.
                    openConfirmDialog = false
                    confirmFunc()
                }
            )
        }
    }

    // Deleting one's own content always asks for confirmation; the id is captured when the delete
    // item is tapped.
    val setContentDeleteDialogInfoAndConfirmFunc: (Int) -> Unit = { contentId ->
        needDialog = true
        dialogHint = "确认删除该条内容？"
        secondDialogHint = ""
        confirmButtonText = "确认删除"
        confirmFunc = {
            viewModel.deleteContent(contentId, context)
        }
    }

    // Stages the dialog texts and confirm action for the four follow and blacklist targets. Only
    // following asks conditionally; unfollowing, blacklisting and un-blacklisting always ask.
    val setDialogInfoAndConfirmFunc: (FocusButtonTargetAction) -> Unit = { targetAction ->
        if (targetAction == FocusButtonTargetAction.Focus || targetAction == FocusButtonTargetAction.CancelFocus) {
            if (targetAction == FocusButtonTargetAction.Focus) {
                // Following a blacklisted account needs a confirmation to lift the blacklist first
                needDialog = isBlack
                dialogHint = "你已拉黑对方"
                secondDialogHint = "是否解除拉黑并关注？"
                confirmButtonText = "确认"
            } else {
                // Unfollowing always asks for confirmation.
                needDialog = true
                dialogHint = "确认不再关注？"
                secondDialogHint = ""
                confirmButtonText = "确认"
            }
            // The lambda reads isFocus, isBlack and needDialog when it runs, not when it is
            // staged. It requests the opposite of the current follow status and passes needDialog
            // && isBlack, which is true only when a dialog was staged and the target is
            // blacklisted.
            confirmFunc = {
                viewModel.focusChange(
                    context,
                    popUpControl,
                    popUpControlUpdate,
                    targetAccount,
                    !isFocus,
                    needDialog && isBlack,
                    buttonStatusUpdate
                ) { focused ->
                    isFocus = focused
                    // When the callback reports followed, the blacklist flag is cleared too,
                    // matching the combined unblock-and-follow.
                    if (focused) isBlack = false
                }
            }
        } else {
            // Blacklist changes in either direction always ask for confirmation.
            needDialog = true
            // The if sets the confirm label as a side effect and yields the hint text as its
            // value.
            dialogHint = if (targetAction == FocusButtonTargetAction.Black) {
                confirmButtonText = "加入黑名单"
                "确认加入黑名单吗？"
            } else {
                confirmButtonText = "确认"
                "确定要将该用户从黑名单中移除？"
            }
            secondDialogHint = ""
            // Requests the opposite of the current blacklist status; the result comes back through
            // the trailing callback.
            confirmFunc = {
                viewModel.blackChange(
                    context,
                    popUpControl,
                    popUpControlUpdate,
                    targetAccount,
                    !isBlack,
                    buttonStatusUpdate
                ) { blacked ->
                    isBlack = blacked
                    // Blacklisting also drops the local follow flag.
                    if (blacked) isFocus = false
                }
            }
        }
    }

    // The panel has a fixed height of menuHeightDp, so the offset in BottomMenuBox moves it
    // entirely off screen at fraction 1.
    Surface(
        modifier
            .fillMaxWidth()
            .height(menuHeightDp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Consumes clicks on the menu so they don't reach the dimmed background and close it
            },
        shape = RoundedCornerShape(
            topStart = topCornerRadius,
            topEnd = topCornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
    ) {
        Column(Modifier.padding(horizontal = 8.dp)) {
            Spacer(modifier = Modifier.height(iconRowTopPadding))
            // The action row appears only for menus that aren't forward-only; its separator and
            // spacers sit inside this block, so a forward-only panel holds just the share row.
            if (!onlyForward) {
                when (bottomMenuType) {
                    BottomMenuType.Person -> {
                        // return@Column leaves the column early, so the share row is skipped too.
                        if (accountDetailInfo == null) return@Column

                        if (accountDetailInfo.account != AccountUtil.selfAccount) {
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // Report passes false and closes the menu on tap; the focus and
                                // black items pass true, keeping it open while their dialog may
                                // appear.
                                BottomMenuItem(
                                    R.string.bottom_menu_entity_report, R.mipmap.more_report_normal,
                                    false, popUpControl, popUpControlUpdate
                                ) {
                                    reportAccount(context, accountDetailInfo)
                                }
                                // The label and icon follow isFocus, so the same item offers
                                // either follow or unfollow.
                                BottomMenuItem(
                                    getFocusTextResId(isFocus),
                                    getFocusIconResId(isFocus),
                                    true,
                                    popUpControl,
                                    popUpControlUpdate
                                ) {
                                    setDialogInfoAndConfirmFunc(
                                        if (isFocus) FocusButtonTargetAction.CancelFocus else FocusButtonTargetAction.Focus
                                    )
                                    // Runs the staged action directly when no dialog is needed,
                                    // for example when following someone who is not blacklisted.
                                    if (needDialog) openConfirmDialog = true else confirmFunc()
                                }
                                BottomMenuItem(
                                    getBlackTextResId(isBlack),
                                    getBlackIconResId(isBlack),
                                    true,
                                    popUpControl,
                                    popUpControlUpdate
                                ) {
                                    setDialogInfoAndConfirmFunc(
                                        if (isBlack) FocusButtonTargetAction.CancelBlack else FocusButtonTargetAction.Black
                                    )
                                    if (needDialog) openConfirmDialog = true else confirmFunc()
                                }
                            }

                            Spacer(modifier = Modifier.height(iconRowBottomPadding))
                            SepLine()
                        }
                    }
                    BottomMenuType.Content, BottomMenuType.FocusContentCard, BottomMenuType.ContentOnlyForward -> {
                        if (content == null) return@Column

                        // Seeded once from the content, then changed only by the view-model
                        // callbacks, which receive the current value and report the new one.
                        var isLike by remember { mutableStateOf(content.isLike) }
                        var isCollect by remember { mutableStateOf(content.isCollected) }

                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            BottomMenuItem(
                                getLikeTextResId(isLike), getLikeIconResId(isLike), false,
                                popUpControl, popUpControlUpdate
                            ) {
                                // Passes the current like flag; the callback writes back the
                                // resulting flag so the icon and label switch.
                                viewModel.likeChange(content, context, isLike, buttonStatusUpdate) { isLike = it }
                            }

                            BottomMenuItem(
                                getCollectTextResId(isCollect), getCollectIconResId(isCollect), false,
                                popUpControl, popUpControlUpdate
                            ) {
                                viewModel.collectChange(context, content, isCollect, buttonStatusUpdate) { isCollect = it }
                            }

                            // One's own content gets no report, follow or black items, and the
                            // delete item appears only for the plain Content type; one's own
                            // FocusContentCard therefore shows only like and collect.
                            if (content.author.account == AccountUtil.selfAccount) {
                                if (bottomMenuType == BottomMenuType.Content) {
                                    BottomMenuItem(
                                        R.string.bottom_menu_entity_delete, R.mipmap.more_delete_normal,
                                        true, popUpControl, popUpControlUpdate
                                    ) {
                                        // Staging the delete confirmation always sets needDialog,
                                        // so the next line always opens the dialog.
                                        setContentDeleteDialogInfoAndConfirmFunc(content.id)
                                        if (needDialog) openConfirmDialog = true else confirmFunc()
                                    }
                                }
                            } else {
                                BottomMenuItem(
                                    R.string.bottom_menu_entity_report, R.mipmap.more_report_normal,
                                    false, popUpControl, popUpControlUpdate
                                ) {
                                    reportContent(context, content)
                                }

                                BottomMenuItem(
                                    getFocusTextResId(isFocus),
                                    getFocusIconResId(isFocus),
                                    true, popUpControl, popUpControlUpdate
                                ) {
                                    setDialogInfoAndConfirmFunc(
                                        if (isFocus) FocusButtonTargetAction.CancelFocus else FocusButtonTargetAction.Focus
                                    )
                                    if (needDialog) openConfirmDialog = true else confirmFunc()
                                }
                                BottomMenuItem(
                                    getBlackTextResId(isBlack),
                                    getBlackIconResId(isBlack),
                                    true, popUpControl, popUpControlUpdate
                                ) {
                                    setDialogInfoAndConfirmFunc(
                                        if (isBlack) FocusButtonTargetAction.CancelBlack else FocusButtonTargetAction.Black
                                    )
                                    if (needDialog) openConfirmDialog = true else confirmFunc()
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(iconRowBottomPadding))
                        SepLine()
                    }
                    BottomMenuType.Activity -> {
                        if (activity == null) return@Column

                        // Activities offer collect but no like.
                        var isCollect by remember { mutableStateOf(activity.isCollected) }

                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            BottomMenuItem(
                                getCollectTextResId(isCollect), getCollectIconResId(isCollect), false,
                                popUpControl, popUpControlUpdate
                            ) {
                                viewModel.activityCollectChange(context, activity, isCollect, buttonStatusUpdate) {
                                    isCollect = it
                                }
                            }

                            // Report, follow and black appear only for activities owned by another
                            // account.
                            if (activity.account != AccountUtil.selfAccount) {
                                BottomMenuItem(
                                    R.string.bottom_menu_entity_report, R.mipmap.more_report_normal,
                                    false, popUpControl, popUpControlUpdate
                                ) {
                                    reportActivity(context, activity)
                                }
                                BottomMenuItem(
                                    getFocusTextResId(isFocus),
                                    getFocusIconResId(isFocus),
                                    true, popUpControl, popUpControlUpdate
                                ) {
                                    setDialogInfoAndConfirmFunc(
                                        if (isFocus) FocusButtonTargetAction.CancelFocus else FocusButtonTargetAction.Focus
                                    )
                                    if (needDialog) openConfirmDialog = true else confirmFunc()
                                }
                                BottomMenuItem(
                                    getBlackTextResId(isBlack),
                                    getBlackIconResId(isBlack),
                                    true, popUpControl, popUpControlUpdate
                                ) {
                                    setDialogInfoAndConfirmFunc(
                                        if (isBlack) FocusButtonTargetAction.CancelBlack else FocusButtonTargetAction.Black
                                    )
                                    if (needDialog) openConfirmDialog = true else confirmFunc()
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(iconRowBottomPadding))
                        SepLine()
                    }
                    else -> {}
                }
                // Gap between the separator and the share row.
                Spacer(modifier = Modifier.height(iconRowBottomPadding))
            }

            // The share row is always present; each item uses the reference set by the when above,
            // or the default reference for menu types that the when doesn't handle.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                BottomMenuItem(
                    R.string.bottom_menu_wechat_chat, R.mipmap.more_weixin_normal,
                    false, popUpControl, popUpControlUpdate
                ) {
                    wechatChat(externalReference, context)
                }

                BottomMenuItem(
                    R.string.bottom_menu_wechat_publish, R.mipmap.more_weixin_zone_normal,
                    false, popUpControl, popUpControlUpdate
                ) {
                    wechatPublish(externalReference, context)
                }

                BottomMenuItem(
                    R.string.bottom_menu_qq_chat, R.mipmap.more_qq_normal,
                    false, popUpControl, popUpControlUpdate
                ) {
                    qqChat(externalReference, context)
                }

                BottomMenuItem(
                    R.string.bottom_menu_qq_publish, R.mipmap.more_qq_zone_normal,
                    false, popUpControl, popUpControlUpdate
                ) {
                    qqPublish(externalReference, context)
                }

                // The own profile also gets a passcode item, after a 6dp gap.
                if (accountDetailInfo != null && accountDetailInfo.account == AccountUtil.selfAccount) {
                    Spacer(modifier = Modifier.width(6.dp))
                    BottomMenuItem(
                        R.string.bottom_menu_my_passcode, R.mipmap.more_self_passcode,
                        false, popUpControl, popUpControlUpdate
                    ) {
                        myPasscode(context)
                    }
                }
            }

            Spacer(modifier = Modifier.height(iconRowBottomPadding))
        }
    }
}

/**
 * One tappable 60dp square with an icon and a label. The needDialog flag is fixed per item and
 * decides only whether a tap starts the exit animation; the click action runs in every case.
 */
@Composable
fun BottomMenuItem(
    itemTextId: Int,
    itemIconId: Int,
    needDialog: Boolean,
    popUpControl: InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    itemClicked: () -> Unit = { }
) {
    Column(
        modifier = Modifier
            .size(iconRowHeight)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Items that open a confirm dialog keep the menu open
                if (!needDialog && popUpControl == InfluencePopState.Hold) {
                    // The exit starts only from Hold, so a tap while the panel is still sliding
                    // runs the action without closing the menu; otherwise the state change comes
                    // before the action.
                    popUpControlUpdate(InfluencePopState.Exiting)
                }
                itemClicked()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(0.dp))
        Image(
            painter = painterResource(id = itemIconId),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        Spacer(modifier = Modifier.height(3.dp))
        // Fixed 21dp label box; together with the 36dp icon and 3dp gap, it fills the 60dp item
        // exactly.
        Box(
            modifier = Modifier.height(21.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = itemTextId),
                fontSize = 12.5.sp
            )
        }
    }
}
