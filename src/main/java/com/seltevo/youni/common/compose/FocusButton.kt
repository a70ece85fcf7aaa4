/*
 * Draws pill-shaped follow and blacklist toggle buttons for Compose screens. FocusButton gets its
 * status from either its own saved state or the caller's flags. From that status it picks colours,
 * label text and a target action, and it builds a confirm callback that runs on the view model's
 * coroutine scope. A click either runs that callback at once or first opens a confirmation dialog
 * that runs it on confirm. LabelFocusButton is a simpler variant for labels: it asks a caller
 * lookup for the status on every composition and shows no dialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.R
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import kotlinx.coroutines.launch

/**
 * Colours for the followed or blacklisted state. The not-followed state instead uses a two-stop
 * horizontal gradient from notFocusBackgroundStart to notFocusBackgroundEnd.
 */
private val isFocusBackground = Color.White

private val isFocusFontColor = Color.Black

/**
 * In the followed or blacklisted state, Person buttons swap the solid background for transparent
 * and use their own font colour.
 */
private val personIsFocusBackground = Color.Transparent

private val personIsFocusFontColor = Color.White

private val isFocusBorderColor = Color(0xFFD2D2D2)

private val notFocusBackgroundStart = Color(0xFFFF3238)

private val notFocusBackgroundEnd = Color(0xFFFF8B0E)

private val notFocusFontColor = Color.White

private val notFocusBorderColor = Color(0xFFFE2641)

/**
 * Shows one follow/blacklist button for account. With useSelfState true, the display follows the
 * button's own saved state, and later changes to the isFocus and isBlack arguments are ignored.
 * With useSelfState false, the caller's isFocus and isBlack drive the display on every
 * composition. isFocused only changes the wording of Notice buttons.
 */
@Composable
fun FocusButton(
    isFocus: Boolean,
    isBlack: Boolean,
    onlyBlack: Boolean,
    account: Account,
    viewModel: ViewModel,
    focusDataSource: FocusDataSource,
    blackDataSource: BlackDataSource,
    type: FocusButtonType = FocusButtonType.Normal,
    modifier: Modifier = Modifier,
    isFocused: Boolean = false,
    useSelfState: Boolean = true,
    buttonEndPadding: Dp = 8.dp,
    buttonStatusUpdate: (type:BottomMenuButtonType, status:Boolean) -> Unit = { type, status -> },
) {
    // Dialog state is remembered here because the dialog is drawn by this composable. The texts
    // and confirmFunc are rewritten on every composition below, so they always match the current
    // action.
    val openConfirmDialog = remember { mutableStateOf(false) }
    val dialogHint = remember { mutableStateOf("") }
    val secondDialogHint = remember { mutableStateOf("") }
    val cancelButtonText = remember { mutableStateOf("取消") }
    val confirmButtonText = remember { mutableStateOf("确认") }
    // Holds the most recently built action lambda. Both a direct click and the dialog's confirm
    // button call it.
    val confirmFunc = remember { mutableStateOf({}) }

    if (openConfirmDialog.value) {
        Dialog(onDismissRequest = {
            openConfirmDialog.value = false
        }) {
            ConfirmDialogBox(
                dialogHint.value,
                secondDialogHint.value,
                cancelButtonText.value,
                confirmButtonText.value,
                {
                    openConfirmDialog.value = false
                },
                {
                    // The action runs before the dialog closes. Its work is launched on the view
                    // model's scope, so it is not cut short when the dialog leaves the
                    // composition.
                    confirmFunc.value()
                    openConfirmDialog.value = false
                })
        }
    }

    val context = LocalContext.current

    //用于维护按钮内部状态的变量，不带外部更新的时候使用
    val muteIsFocus = rememberSaveable { mutableStateOf(isFocus) }
    // Like muteIsFocus, this is seeded from isBlack only on first composition and then restored
    // after recreation. A later change of the isBlack argument does not reset it.
    val muteIsBlack = rememberSaveable { mutableStateOf(isBlack) }

    // Example: with useSelfState false and isFocus true, the button shows the followed state even
    // if muteIsFocus still holds false.
    var focusStatus = if(useSelfState) muteIsFocus.value else isFocus
    var blackStatus = if(useSelfState) muteIsBlack.value else isBlack
    var colors = listOf(
        notFocusBackgroundStart, notFocusBackgroundEnd
    )
    var fontColor = notFocusFontColor
    var borderColor = notFocusBorderColor
    // Followed and blacklisted share the same neutral look; only the text and the action tell them
    // apart.
    if (focusStatus || blackStatus) {
        colors = listOf(
            isFocusBackground, isFocusBackground
        )
        fontColor = isFocusFontColor
        borderColor = isFocusBorderColor
        if (type == FocusButtonType.Person) {
            colors = listOf(
                personIsFocusBackground, personIsFocusBackground
            )
            fontColor = personIsFocusFontColor
        }
    }

    //按钮状态
    var action = FocusButtonTargetAction.Focus
    //按钮文字
    var text = ""
    // Notice buttons never set action, so it stays Focus. A click therefore goes to
    // updateFocusStatus, and it asks for confirmation only when blackStatus is true.
    when (type) {
        FocusButtonType.Normal, FocusButtonType.Person -> {
            // The order decides the outcome: blacklisted outranks onlyBlack, which outranks
            // followed. Example: blackStatus and focusStatus both true give CancelBlack, not
            // CancelFocus.
            if (blackStatus) {
                action = FocusButtonTargetAction.CancelBlack
                text = stringResource(R.string.black_button_black)
            } else if (onlyBlack) {
                action = FocusButtonTargetAction.Black
                text = stringResource(R.string.black_button_not_black)
            } else if (focusStatus) {
                action = FocusButtonTargetAction.CancelFocus
                text = stringResource(R.string.focus_button_normal_focus)
            } else {
                action = FocusButtonTargetAction.Focus
                text = stringResource(R.string.focus_button_normal_not_focus)
            }
        }

        // focusStatus picks the followed or not-followed wording, and isFocused then picks the
        // notice text or the normal text within that pair.
        FocusButtonType.Notice -> {
            text = if (focusStatus) {
                if (isFocused) {
                    stringResource(R.string.focus_button_notice_focus)
                } else {
                    stringResource(R.string.focus_button_normal_focus)
                }
            } else {
                if (isFocused) {
                    stringResource(R.string.focus_button_notice_not_focus)
                } else {
                    stringResource(R.string.focus_button_normal_not_focus)
                }
            }
        }
    }

    //按钮是否需要显示二次确认弹窗
    var needDialog = false
    if (action == FocusButtonTargetAction.Focus || action == FocusButtonTargetAction.CancelFocus) {
        if (action == FocusButtonTargetAction.Focus) {
            // Following a user who is on the blacklist asks for confirmation first. Following
            // anyone else happens straight on click.
            needDialog = blackStatus
            dialogHint.value = "你已拉黑对方"
            secondDialogHint.value = "是否解除拉黑并关注？"
            confirmButtonText.value = "确认"
        } else {
            // Unfollowing always asks for confirmation.
            needDialog = true
            dialogHint.value = "确认不再关注？"
            secondDialogHint.value = ""
            confirmButtonText.value = "确认"
        }
        // The lambda captures focusStatus and needDialog as they were at this composition.
        // updateFocusStatus therefore receives the status from before the click.
        confirmFunc.value = {
            viewModel.viewModelScope.launch {
                updateFocusStatus(account, focusStatus, needDialog, focusDataSource, context, useSelfState, buttonStatusUpdate, muteIsFocus)
            }
        }
    } else {
        // Adding to and removing from the blacklist both always go through the dialog.
        needDialog = true
        secondDialogHint.value = ""
        if (action == FocusButtonTargetAction.Black) {
            confirmButtonText.value = "加入黑名单"
            dialogHint.value = "确认加入黑名单吗？"
        } else {
            confirmButtonText.value = "确认"
            dialogHint.value = "确定要将该用户从黑名单中移除？"
        }
        confirmFunc.value = {
            viewModel.viewModelScope.launch {
                updateBlackStatus(account, blackStatus, blackDataSource, context, useSelfState, buttonStatusUpdate, muteIsBlack)
            }
        }
    }

    val buttonHeight = 27.dp
    // 27.dp * 2 / 3 gives an 18.dp radius. Person buttons are 88.dp wide and the other types are
    // 78.dp.
    val cornerRadius = buttonHeight * 2 / 3
    var buttonWidth = if (type == FocusButtonType.Person) { 88.dp } else { 78.dp }

    val brush = Brush.horizontalGradient(colors)
    var interactionSource = remember { MutableInteractionSource() }
    // 最终修饰符
    val finalModifier = if (focusStatus || blackStatus) {
        // Only the followed or blacklisted state draws the 1.dp border; the not-followed gradient
        // has none. Padding comes before background, so the end padding stays outside the drawn
        // pill.
        modifier
            .height(buttonHeight)
            .width(buttonWidth)
            .padding(end = buttonEndPadding)
            .background(brush, RoundedCornerShape(cornerRadius))
            .clickable(interactionSource = interactionSource, indication = null) {
                // indication is null, so a press shows no ripple. needDialog here is the value
                // from the latest composition.
                if (needDialog) {
                    openConfirmDialog.value = true
                } else {
                    confirmFunc.value()
                }
            }
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(cornerRadius))
    } else {
        modifier
            .height(buttonHeight)
            .width(buttonWidth)
            .padding(end = buttonEndPadding)
            .background(brush, RoundedCornerShape(cornerRadius))
            .clickable(interactionSource = interactionSource, indication = null) {
                if (needDialog) {
                    openConfirmDialog.value = true
                } else {
                    confirmFunc.value()
                }
            }
    }

    // Centres the label text inside the pill.
    Box(modifier = finalModifier, contentAlignment = Alignment.Center) {
        Text(
            text = text, style = TextStyle(color = fontColor, fontSize = 13.5.sp)
        )
    }
}

/**
 * Follow button for a label. It keeps no state of its own: the shown status comes from
 * getFocusStatus(label) on each composition. It therefore changes only after the caller's data
 * changes and a recomposition happens. syncFocusStatus is handed to updateLabelFocus unchanged,
 * null included.
 */
@Composable
fun LabelFocusButton(
    getFocusStatus: (labelId: String) -> Boolean,
    label: String,
    viewModel: ViewModel,
    contentDataSource: ContentDataSource,
    modifier: Modifier = Modifier,
    buttonWidth: Dp = 75.dp,
    buttonHeight: Dp = 25.dp,
    buttonTextSize: TextUnit = 13.5.sp,
    syncFocusStatus: ((status: Boolean) -> Unit)? = {},
) {
    val context = LocalContext.current

    var isFocus = getFocusStatus(label)

    var colors = listOf(
        notFocusBackgroundStart, notFocusBackgroundEnd
    )
    var fontColor = notFocusFontColor
    var borderColor = notFocusBorderColor
    // As in FocusButton, the followed state switches to the solid background, dark text and a
    // border.
    if (isFocus) {
        colors = listOf(
            isFocusBackground, isFocusBackground
        )
        fontColor = isFocusFontColor
        borderColor = isFocusBorderColor
    }

    //按钮文字
    var text = if (isFocus) {
        stringResource(R.string.focus_button_normal_focus)
    } else {
        stringResource(R.string.focus_button_normal_not_focus)
    }

    // With the default height, 25.dp * 2 / 3 gives about 16.67.dp.
    val cornerRadius = buttonHeight * 2 / 3

    val brush = Brush.horizontalGradient(colors)
    val interactionSource = remember { MutableInteractionSource() }
    // 最终修饰符
    val finalModifier = if (isFocus) {
        modifier
            .height(buttonHeight)
            .width(buttonWidth)
            .padding(end = 8.dp)
            .background(brush, RoundedCornerShape(cornerRadius))
            .clickable(interactionSource = interactionSource, indication = null) {
                // There is no confirmation step, even for unfollowing. The click passes the status
                // shown at composition time and launches on the view model's scope, so the call
                // does not depend on this composable staying on screen.
                viewModel.viewModelScope.launch {
                    updateLabelFocus(isFocus, contentDataSource, context, label, syncFocusStatus)
                }
            }
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(cornerRadius))
    } else {
        modifier
            .height(buttonHeight)
            .width(buttonWidth)
            .padding(end = 8.dp)
            .background(brush, RoundedCornerShape(cornerRadius))
            .clickable(interactionSource = interactionSource, indication = null) {
                viewModel.viewModelScope.launch {
                    updateLabelFocus(isFocus, contentDataSource, context, label, syncFocusStatus)
                }
            }
    }

    Box(modifier = finalModifier, contentAlignment = Alignment.Center) {
        Text(
            text = text, style = TextStyle(color = fontColor, fontSize = buttonTextSize)
        )
    }
}
