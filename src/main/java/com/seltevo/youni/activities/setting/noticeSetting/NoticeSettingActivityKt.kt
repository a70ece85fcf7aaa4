/*
 * Builds the notification-settings screen and the two helpers that open its activity. The launch
 * helper starts the activity with the intent from the create helper. NoticeSettingScreen reads
 * five on/off flags from accountDetailInfo.commonSetting and shows each as a switch. Each toggle
 * goes to viewModel.updateSetting with its own CommonSettingType. The screen never writes the new
 * value back, so each switch gets whatever commonSetting holds when the screen is next composed.
 * The layout is a back-arrow app bar above two white groups, each headed by a small grey hint: the
 * first group has four rows split by separator lines, the second has one.
 */
package com.seltevo.youni.activities.setting.noticeSetting

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.CustomSwitchButton
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.CommonSettingType

/**
 * Starts the activity with the intent built below; the intent has no flags added, so the context
 * passed in must be one Android lets start an activity directly, such as an Activity.
 */
fun launchNoticeSettingActivity(context: Context) {
    context.startActivity(createNoticeSettingActivityIntent(context))
}

/**
 * Explicit intent that names NoticeSettingActivity and carries no extras, so no account data
 * reaches the activity through it.
 */
fun createNoticeSettingActivityIntent(context: Context): Intent {
    return Intent(context, NoticeSettingActivity::class.java)
}

/**
 * Stateless with respect to the settings: values come in through accountDetailInfo and changes go
 * out through viewModel, which defaults to the ViewModel from viewModel() for the nearest
 * ViewModelStoreOwner. The back arrow only calls onFinish, leaving closing the screen to the
 * caller.
 */
@Composable
fun NoticeSettingScreen(
    accountDetailInfo: AccountDetailInfo,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NoticeSettingViewModel = viewModel()
) {
    val scaffoldState = rememberScaffoldState()
    // Sizes shared by all five rows and both hints, so the two groups line up and every row keeps
    // the same 46.dp height and padding.
    val hintLeftTextPadding = 13.5.dp
    val hintFontSize = 10.5.sp
    val titleFontSize = 14.sp
    val tabPadding = PaddingValues(horizontal = editBaseTabPadding, vertical = 8.dp)
    val tabHeight = 46.dp
    // The !! throws a NullPointerException if the account has no commonSetting, so callers must
    // pass an account whose settings are already loaded. It is read again on each composition,
    // which is how new switch values appear.
    val commonSetting = accountDetailInfo.commonSetting!!
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                title = stringResource(id = R.string.setting_notice_management),
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish() }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = baseCardFlowBackgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Gap above the first hint, matched by the one above the second hint so both
                // sections start the same way.
                Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                // Section hint, indented by hintLeftTextPadding; its bottom padding is half the
                // section gap, keeping it close to the white group it labels.
                Text(
                    text = stringResource(id = R.string.setting_notice_management_interactive_hint),
                    fontSize = hintFontSize,
                    color = baseGreyColor,
                    modifier = Modifier.padding(
                        start = hintLeftTextPadding,
                        bottom = commonTabSpacerPadding / 2
                    )
                )
                // White background on the grey page makes the rows below read as one card.
                Column(
                    modifier = Modifier.background(color = Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row follows one pattern: onTabClick is empty, so tapping the row does
                    // nothing and only the switch changes a setting. The switch's new boolean, it,
                    // goes straight to updateSetting with the policy type for that row, here
                    // LikeAndCollectNoticePolicy for isLikeAndCollectNoticeAvailable.
                    EditItemTab(
                        leftComposable = { Text(text = stringResource(id = R.string.setting_notice_management_like_and_collect), fontSize = titleFontSize) },
                        rightComposable = {
                            CustomSwitchButton(
                                value = commonSetting.isLikeAndCollectNoticeAvailable,
                                onValueChanged = {
                                    viewModel.updateSetting(
                                        CommonSettingType.LikeAndCollectNoticePolicy,
                                        it
                                    )
                                }
                            )
                        },
                        tabPadding = tabPadding,
                        fixHeight = true, height = tabHeight,
                        showIcon = false,
                        onTabClick = {}
                    )
                    // Divider inset by editBaseTabPadding, the same horizontal inset as
                    // tabPadding, so it lines up with the row text.
                    SepLine(padding = editBaseTabPadding)
                    // Same pattern as the row above, pairing isFocusNoticeAvailable with
                    // FocusNoticePolicy; the flag and the policy type must be kept matched, or the
                    // switch would show one setting while changing another.
                    EditItemTab(
                        leftComposable = { Text(text = stringResource(id = R.string.setting_notice_management_new_focus), fontSize = titleFontSize) },
                        rightComposable = {
                            CustomSwitchButton(
                                value = commonSetting.isFocusNoticeAvailable,
                                onValueChanged = {
                                    viewModel.updateSetting(
                                        CommonSettingType.FocusNoticePolicy,
                                        it
                                    )
                                }
                            )
                        },
                        tabPadding = tabPadding,
                        fixHeight = true, height = tabHeight,
                        showIcon = false,
                        onTabClick = {}
                    )
                    SepLine(padding = editBaseTabPadding)
                    // Comment notices: isCommentNoticeAvailable is shown and CommentNoticePolicy
                    // is updated.
                    EditItemTab(
                        leftComposable = { Text(text = stringResource(id = R.string.setting_notice_management_comment), fontSize = titleFontSize) },
                        rightComposable = {
                            CustomSwitchButton(
                                value = commonSetting.isCommentNoticeAvailable,
                                onValueChanged = {
                                    viewModel.updateSetting(
                                        CommonSettingType.CommentNoticePolicy,
                                        it
                                    )
                                }
                            )
                        },
                        tabPadding = tabPadding,
                        fixHeight = true, height = tabHeight,
                        showIcon = false,
                        onTabClick = {}
                    )
                    SepLine(padding = editBaseTabPadding)
                    // @-mention notices: isAtNoticeAvailable is shown and AtNoticePolicy is
                    // updated. This is the last row of the first group, so no divider follows it.
                    EditItemTab(
                        leftComposable = { Text(text = stringResource(id = R.string.setting_notice_management_at), fontSize = titleFontSize) },
                        rightComposable = {
                            CustomSwitchButton(
                                value = commonSetting.isAtNoticeAvailable,
                                onValueChanged = {
                                    viewModel.updateSetting(
                                        CommonSettingType.AtNoticePolicy,
                                        it
                                    )
                                }
                            )
                        },
                        tabPadding = tabPadding,
                        fixHeight = true, height = tabHeight,
                        showIcon = false,
                        onTabClick = {}
                    )
                }
                // Starts the second section with the same gap as the first.
                Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                // Second hint, styled like the first so both section headers match.
                Text(
                    text = stringResource(id = R.string.setting_notice_management_message_hint),
                    fontSize = hintFontSize,
                    color = baseGreyColor,
                    modifier = Modifier.padding(
                        start = hintLeftTextPadding,
                        bottom = commonTabSpacerPadding / 2
                    )
                )
                // Second white group; it holds a single row, so it needs no separator line.
                Column(
                    modifier = Modifier.background(color = Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Private-message notices: isPrivateMessageNoticeAvailable is shown and
                    // PrivateMessageNoticePolicy is updated, in the same way as the four rows
                    // above.
                    EditItemTab(
                        leftComposable = { Text(text = stringResource(id = R.string.setting_notice_management_private_message), fontSize = titleFontSize) },
                        rightComposable = {
                            CustomSwitchButton(
                                value = commonSetting.isPrivateMessageNoticeAvailable,
                                onValueChanged = {
                                    viewModel.updateSetting(
                                        CommonSettingType.PrivateMessageNoticePolicy,
                                        it
                                    )
                                }
                            )
                        },
                        tabPadding = tabPadding,
                        fixHeight = true, height = tabHeight,
                        showIcon = false,
                        onTabClick = {}
                    )
                }
            }
        }
    )
}
