/*
 * Draws the bottom action bar of the activity detail screen as a white Surface holding a Row with
 * collect, comment and main action buttons, plus three dialogs. Each dialog is shown only while
 * its remembered MutableState flag is true, and those flags are handed to the dialog callbacks and
 * to AttendActivityClickHandler, which can open or close them. The main button's label comes from
 * getSaveButtonText, and its enabled state is worked out inline from the activity's attend state
 * and extra data. The set* helpers write the same flags from outside the composable.
 */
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import android.content.Context
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus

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
    // Read once during composition, because the dialog callbacks and the click handler run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The badge shows the sum of each comment's getCount(), not the list size: counts 3 and 1 give
    // 4, and an empty list gives 0.
    var commentTotalCount = 0
    for (comment in youniActivityCommentList) {
        commentTotalCount += comment.getCount()
    }
    // Remembered so the flags survive recomposition; writing a flag recomposes this function,
    // which adds or removes the matching Dialog.
    val openConfirmDialog = remember { mutableStateOf(false) }
    val openYPassHintDialog = remember { mutableStateOf(false) }
    val openMallConfirmDialog = remember { mutableStateOf(false) }
    if (openConfirmDialog.value) {
        Dialog(onDismissRequest = { openConfirmDialog.value = false }) {
            // Confirming cancels the attendance; the dialog closes at once and the activity is
            // updated when the request succeeds.
            ConfirmDialogBox(
                dialogHint = stringResource(
                    if (youniActivity.activityType == YouniActivityType.Discount)
                        R.string.activity_detail_discount_cancel_attend_hint
                    else
                        R.string.activity_detail_cancel_attend_hint
                ),
                secondDialogHint = "",
                closeButtonText = "取消",
                confirmButtonText = "确认",
                closeClicked = YouniActivityDetailDismissConfirm(openConfirmDialog),
                confirmClicked = YouniActivityDetailConfirmAttend(viewModel, context, youniActivity, updateYouniActivity, openConfirmDialog)
            )
        }
    }
    // Both button callbacks get the flag, so either one can close this dialog; dismissing outside
    // it closes it too.
    if (openYPassHintDialog.value) {
        Dialog(onDismissRequest = { openYPassHintDialog.value = false }) {
            ConfirmDialogBox(
                dialogHint = "认证身份获取YPASS卡",
                secondDialogHint = "享受大学生专属活动权益",
                closeButtonText = "取消",
                confirmButtonText = "了解获取",
                closeClicked = YouniActivityDetailDismissPassHint(openYPassHintDialog),
                confirmClicked = YouniActivityDetailOpenPassInfo(context, openYPassHintDialog)
            )
        }
    }
    // The height is the fixed bar height plus the bottom navigation-bar inset, so the white
    // surface also covers the system navigation area: if the bar height were 56dp and the inset
    // 24dp, the surface would be 80dp tall.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(youniActivityDetailBottomHeight + WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()),
        color = Color.White,
        elevation = elevation
    ) {
            // The Row repeats the same height and centres its children vertically, so the buttons
            // sit in the middle of the bar plus inset. selectableGroup marks the children as one
            // group for accessibility.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(youniActivityDetailBottomHeight + WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding())
                    .selectableGroup(),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(24.dp))
                // The spacers and the fixed-width save button are measured first. The two 0.18
                // weights are equal, so the two boxes split the remaining width in half.
                Box(
                    modifier = Modifier.weight(0.18f),
                    contentAlignment = Alignment.Center
                ) {
                    ActivityCollectButton(
                        activity = youniActivity,
                        activityDataSource = viewModel.activityDataSource,
                        viewModel = viewModel,
                        isPreview = youniActivity.isPreview,
                        useSelfState = false,
                        buttonStatusUpdate = buttonStatusUpdate
                    )
                }
                Box(
                    modifier = Modifier.weight(0.18f),
                    contentAlignment = Alignment.Center
                ) {
                    // Opens the comment box on the activity itself, except in preview.
                    ActivityCommentButton(
                        muteTotalComment = commentTotalCount,
                        onCommentIconClick = YouniActivityDetailCommentClick(youniActivity, showCommentBoxUpdate)
                    )
                }
                Spacer(modifier = Modifier.width(24.dp))
                // Remembered so the clickable keeps the same interaction source across
                // recompositions; with indication = null, tapping the save button draws no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                val subjectExtraDataObj = youniActivity.getSubjectExtraDataObj()
                val discountExtraDataObj = youniActivity.getDiscountExtraDataObj()
                // True only for a Discount activity whose extra data marks an external shop with a
                // non-blank shopType. A Discount with isExternalShop true but an empty shopType
                // gives false.
                val hasMallConnector = (youniActivity.activityType == YouniActivityType.Discount && discountExtraDataObj.isExternalShop && discountExtraDataObj.shopType.isNotBlank())
                // Dialog draws in its own window, so declaring it inside the Row does not take up
                // any room in the bar.
                if (openMallConfirmDialog.value) {
                    Dialog(onDismissRequest = { openMallConfirmDialog.value = false }) {
                        // Both of its buttons close it.
                        YouniActivityDetailMallConfirmDialog(openMallConfirmDialog, discountExtraDataObj, context)
                    }
                }
                // AttendActivityClickHandler(...) returns a function that is called at once with
                // the trailing (), so a fresh handler is built from the current values on each
                // click. The button is enabled only if isAttendAvailable is true and one of three
                // holds: a mall connector, a non-blank Subject webLink, or not yet attended. For
                // example, an attended Discount with no shop and a blank webLink is disabled. The
                // width is 48% of the screen width: 360dp gives 172.8dp.
                SaveButton(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Attends, or asks to cancel an attendance, or opens the Subject's page or
                        // the shop, by the activity's type and state.
                        AttendActivityClickHandler(
                            youniActivity,
                            viewModel,
                            context,
                            subjectExtraDataObj,
                            discountExtraDataObj.isExternalShop,
                            discountExtraDataObj,
                            openYPassHintDialog,
                            updateYouniActivity,
                            openConfirmDialog,
                            openMallConfirmDialog
                        )()
                    },
                    enabled = (youniActivity.isAttendAvailable && (hasMallConnector || (subjectExtraDataObj.webLink.isNotBlank() || !youniActivity.isAttend))),
                    buttonTextConfig = getSaveButtonText(context, youniActivity),
                    height = 32.5.dp,
                    width = (LocalConfiguration.current.screenWidthDp * 0.48f).dp,
                )
                // Keeps the save button 12dp clear of the right edge.
                Spacer(modifier = Modifier.width(12.dp))
            }
    }
}

/**
 * Writing the flag from any callback has the same effect as the in-composable writes: the next
 * recomposition shows the dialog or removes it.
 */
fun setOpenConfirmDialog(openConfirmDialogState: MutableState<Boolean>, open: Boolean) {
    openConfirmDialogState.value = open
}

/**
 * Opens or closes the dialog that asks before leaving for an external shop.
 */
fun setOpenMallConfirmDialog(openMallConfirmDialogState: MutableState<Boolean>, open: Boolean) {
    openMallConfirmDialogState.value = open
}

/**
 * Opens or closes the YPass hint dialog.
 */
fun setOpenYPassHintDialog(openYPassHintDialogState: MutableState<Boolean>, open: Boolean) {
    openYPassHintDialogState.value = open
}

// Label for the main action button: attend state first, then shop, finished and canceled override it.
fun getSaveButtonText(context: Context, youniActivity: YouniActivity): String {
    // Both extra-data objects are read up front even though only one applies to a given activity
    // type. Later checks overwrite earlier ones, so their order sets the priority.
    val discountExtraDataObj = youniActivity.getDiscountExtraDataObj()
    val subjectExtraDataObj = youniActivity.getSubjectExtraDataObj()
    var attendBtnTxt = context.getString(R.string.activity_detail_attend_button)
    // A Subject's own not-attended text replaces the default only when it is non-blank.
    if (youniActivity.activityType == YouniActivityType.Subject) {
        if (subjectExtraDataObj.buttonTextNotAttend.isNotBlank())
            attendBtnTxt = subjectExtraDataObj.buttonTextNotAttend
    }
    // For a Discount, the discount string always replaces the generic attend label.
    if (youniActivity.activityType == YouniActivityType.Discount) {
        attendBtnTxt =
            context.getString(R.string.activity_detail_discount_attend_button)
    }
    // Once attended, the label switches to the attended form, with the same Subject custom-text
    // and Discount overrides as above.
    if (youniActivity.isAttend) {
        attendBtnTxt = context.getString(R.string.activity_detail_attended_button)
        if (youniActivity.activityType == YouniActivityType.Subject) {
            if (subjectExtraDataObj.buttonTextAttend.isNotBlank())
                attendBtnTxt = subjectExtraDataObj.buttonTextAttend
        }
        if (youniActivity.activityType == YouniActivityType.Discount) {
            attendBtnTxt =
                context.getString(R.string.activity_detail_discount_attended_button)
        }
    }
    // An external shop overrides both attend states for a Discount. An attended Discount with
    // isExternalShop true shows the shop label, not the attended label.
    if (youniActivity.activityType == YouniActivityType.Discount) {
        if (discountExtraDataObj.isExternalShop) {
            attendBtnTxt =
                context.getString(R.string.activity_detail_discount_shop_button)
        }
    }
    // Finished overrides everything above, including the shop label. Only a Subject can replace
    // it, with a non-blank buttonTextOver.
    if (youniActivity.processStatus == YouniActivityProcessStatus.Finished) {
        attendBtnTxt = context.getString(R.string.activity_detail_finished_button)
        if (youniActivity.activityType == YouniActivityType.Subject) {
            if (subjectExtraDataObj.buttonTextOver.isNotBlank())
                attendBtnTxt = subjectExtraDataObj.buttonTextOver
        }
    }
    // Canceled is checked last, so it wins even over Finished and over any Subject custom text.
    // For example, an attended Subject with a custom attend text and Canceled status shows the
    // canceled string.
    if (youniActivity.processStatus == YouniActivityProcessStatus.Canceled) {
        attendBtnTxt = context.getString(R.string.activity_detail_canceled_button)
    }
    return attendBtnTxt
}
