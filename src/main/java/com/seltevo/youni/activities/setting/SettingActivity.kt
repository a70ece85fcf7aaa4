/*
 * Shows the settings screen: SettingActivity reads the cached account detail from MMKV and hands
 * it, with a callback that finishes the activity, to the SettingScreen composable. SettingScreen
 * lays out grouped rows that each start another settings activity, plus a log-out row. Tapping
 * log-out only sets a remembered flag that shows a confirm dialog. Confirming resets the bottom
 * navigation route, signs out through HXUtil, clears all SpUtilsMMKV data and starts the login
 * activity, in that order. launchSettingActivity and createSettingActivityIntent are how other
 * screens open it.
 */
package com.seltevo.youni.activities.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.tencent.mmkv.MMKV
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.seltevo.youni.R
import com.seltevo.youni.activities.login.launchLoginActivity
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.activities.setting.about.launchAboutActivity
import com.seltevo.youni.activities.setting.account.launchAccountManageActivity
import com.seltevo.youni.activities.setting.noticeSetting.launchNoticeSettingActivity
import com.seltevo.youni.activities.setting.opinion.launchOpinionActivity
import com.seltevo.youni.activities.setting.privacySetting.launchPrivacySettingActivity
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.base.HXUtil
import com.seltevo.youni.common.compose.ConfirmDialogBox
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.commonSingleLineButtonHeight
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.core.local.SpUtilsMMKV

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first, because a Hilt activity gets its injection there, before
        // any content is set.
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(
                        false, Color.White
                    )
                    // Runs inside the composition, so it decodes again on every recomposition; it is
                    // null if MMKV is unavailable or the key holds nothing.
                    val accountDetailInfo = MMKV.defaultMMKV()?.decodeParcelable(
                        "ACCOUNT_DETAIL_INFO",
                        AccountDetailInfo::class.java
                    )
                    // The back arrow in the app bar reaches finish() only through this lambda;
                    // SettingScreen has no Activity reference of its own.
                    SettingScreen(accountDetailInfo, { finish() })
                }
            }
        }
    }
}

/**
 * Starts the plain intent from createSettingActivityIntent, with no extras or flags added.
 */
fun launchSettingActivity(context: Context) {
    context.startActivity(createSettingActivityIntent(context))
}

/**
 * Kept separate from launchSettingActivity so a caller can add flags or extras before starting the
 * activity itself.
 */
fun createSettingActivityIntent(context: Context): Intent {
    return Intent(context, SettingActivity::class.java)
}

/**
 * Holds no state of its own except the log-out dialog flag; every row click leaves the screen
 * through a launch function that uses LocalContext.
 */
@Composable
fun SettingScreen(
    accountDetailInfo: AccountDetailInfo?,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scaffoldState = rememberScaffoldState()
    // One size shared by every row label and the log-out text, so changing it here resizes all of
    // them.
    val noticeInfoFontSize = 14.sp
    val context = LocalContext.current
    // Because this uses remember and not rememberSaveable, the flag survives recomposition but is
    // lost when the activity is recreated, so an open dialog closes on rotation.
    var openLogOutHintDialog by remember { mutableStateOf(false) }
    Scaffold(modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                title = stringResource(id = R.string.setting_title),
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish() }
            )
        }) {
        // The outer column paints the page background; the white inner columns, separated by
        // Spacers of commonTabSpacerPadding, let that background show through the gaps, which is
        // what makes the rows look grouped.
        Column(
            Modifier
                .fillMaxSize()
                .background(baseCardFlowBackgroundColor)
        ) {
            Spacer(Modifier.height(commonTabSpacerPadding))
            Column(Modifier.background(Color.White)) {
                EditItemTab(
                    leftComposable = {
                        Text(
                            text = stringResource(id = R.string.setting_account_management),
                            fontSize = noticeInfoFontSize
                        )
                    },
                    rightComposable = {},
                    showIcon = true,
                    onTabClick = {
                        launchAccountManageActivity(context)
                    }
                )
            }
            Spacer(Modifier.height(commonTabSpacerPadding))
            Column(Modifier.background(Color.White)) {
                EditItemTab(
                    leftComposable = {
                        Text(
                            text = stringResource(id = R.string.setting_privacy_management),
                            fontSize = noticeInfoFontSize
                        )
                    },
                    rightComposable = {},
                    showIcon = true,
                    onTabClick = {
                        launchPrivacySettingActivity(context)
                    }
                )
                // Separator lines go only between rows inside the same white group; the groups
                // themselves are split by spacers instead.
                SepLine(padding = editBaseTabPadding)
                EditItemTab(
                    leftComposable = {
                        Text(
                            text = stringResource(id = R.string.setting_notice_management),
                            fontSize = noticeInfoFontSize
                        )
                    },
                    rightComposable = {},
                    showIcon = true,
                    onTabClick = {
                        launchNoticeSettingActivity(context)
                    }
                )
            }
            Spacer(Modifier.height(commonTabSpacerPadding))
            Column(Modifier.background(Color.White)) {
                EditItemTab(
                    leftComposable = {
                        Text(
                            text = stringResource(id = R.string.setting_opinion_submit),
                            fontSize = noticeInfoFontSize
                        )
                    },
                    rightComposable = {},
                    showIcon = true,
                    onTabClick = {
                        launchOpinionActivity(context)
                    }
                )
                SepLine(padding = editBaseTabPadding)
                EditItemTab(
                    leftComposable = {
                        Text(
                            text = stringResource(id = R.string.setting_about_youni),
                            fontSize = noticeInfoFontSize
                        )
                    },
                    rightComposable = {},
                    showIcon = true,
                    onTabClick = {
                        launchAboutActivity(context)
                    }
                )
            }
            Spacer(Modifier.height(commonTabSpacerPadding))
            // Remembered so that the same source survives recomposition; paired with indication =
            // null, the log-out row shows no ripple when pressed.
            val source = remember {
                MutableInteractionSource()
            }
            // The whole full-width row is the click target, not just the text, and it is centred
            // in both directions.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(commonSingleLineButtonHeight)
                    .background(Color.White)
                    .clickable(interactionSource = source, indication = null) {
                        // Only opens the confirmation; nothing is signed out or cleared until
                        // confirmClicked runs.
                        openLogOutHintDialog = true
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = R.string.setting_log_out), fontSize = noticeInfoFontSize
                )
            }

        }
        // The Dialog is composed only while the flag is true; onDismissRequest, for example back
        // or a tap outside, sets it false again and removes the dialog.
        if (openLogOutHintDialog) {
            Dialog(onDismissRequest = { openLogOutHintDialog = false }) {
                // Resolved inside the Dialog content because stringResource needs a composable
                // scope, and these strings are needed only while the dialog is shown.
                val hintStr = stringResource(id = R.string.setting_log_out_dialog_hint)
                val canText = stringResource(id = R.string.setting_log_out_dialog_cancel_button_text)
                val conText = stringResource(id = R.string.setting_log_out_dialog_confirm_button_text)
                // The unnamed second argument, an empty string, compiles only because dialogHint
                // is named in its own first position; Kotlin allows positional arguments after
                // named ones only when the named ones keep their positions, so reordering this
                // call needs every argument named.
                ConfirmDialogBox(dialogHint = hintStr,
                    "",
                    closeButtonText = canText,
                    confirmButtonText = conText,
                    closeClicked = {
                        openLogOutHintDialog = false
                    },
                    confirmClicked = {
                        // Reset navigation, sign out of chat and wipe local storage before returning to login
                        Nav.bottomNavRoute.value = Nav.BottomNavScreen.HomeScreen
                        HXUtil.hxLogOut()
                        SpUtilsMMKV.clearAll()
                        launchLoginActivity(context)
                    }, confirmButtonColor = Color.Red)
            }
        }


    }
}
