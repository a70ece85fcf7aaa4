package com.seltevo.youni.activities.setting.privacySetting

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.core.model.account.AccountDetailInfo

/**
 * [Intent]
 * 隐私管理
 */
fun launchPrivacySettingActivity(context: Context) {
    // The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
    // Activity. Starting from a non-Activity context without that flag can throw.
    context.startActivity(createPrivacySettingActivityIntent(context))
}

/**
 * [Intent]
 * 隐私管理
 * @return [Intent] 用户启动activity
 */
fun createPrivacySettingActivityIntent(context: Context): Intent {
    return Intent(context, PrivacySettingActivity::class.java)
}

/**
 * [UI]
 * 隐私管理的主体页面
 *
 * @param accountDetailInfo 用户信息
 * @param onFinish finish this page
 */
@Composable
fun PrivacySettingScreen(
    accountDetailInfo: AccountDetailInfo,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: PrivacySettingViewModel = viewModel(),
){
    // Read here because it is needed for the black list click handler below.
    val context = LocalContext.current
    val state = rememberScaffoldState()

    val hintStartPadding = 13.5F.dp
    val hintFontSize = 10.5F.sp
    val noticeInfoFontSize = 14F.sp
    val noticeTabPadding = 8F.dp
    // PaddingValues(horizontal, vertical): editBaseTabPadding on the left and right, 8dp on the
    // top and bottom.
    val noticeTabPaddingValues = PaddingValues(editBaseTabPadding, noticeTabPadding)
    val noticeTabHeight = 46F.dp

    // The `!!` throws a NullPointerException when commonSetting is null, so callers must pass
    // account info whose commonSetting is set. All three interaction tabs read their values from
    // this one object.
    val setting = accountDetailInfo.commonSetting!!

    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                title = stringResource(R.string.setting_privacy_management),
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish() }
            )
        },
        scaffoldState = state,
        content = {
            Column(
                modifier = Modifier.fillMaxSize()
                    .background(baseCardFlowBackgroundColor)
            ){
                Spacer(modifier = Modifier.height(height = commonTabSpacerPadding))

                Text(
                    modifier = Modifier.padding(
                        start = hintStartPadding,
                        bottom = commonTabSpacerPadding / 2
                    ),
                    text = stringResource(R.string.setting_privacy_management_interactive_hint),
                    fontSize = hintFontSize,
                    color = baseGreyColor
                )
                Column(
                    Modifier.background(color = Color.White)
                ) {
                    EditItemTab(
                        title = tabOneTitle(size = noticeInfoFontSize),
                        value = tabOneBody(setting, model),
                        onClick = tabOneClick,
                        editButtonPadding = noticeTabPaddingValues,
                        editButtonEnabled = true,
                        height = noticeTabHeight
                    )
                    // The separator starts at editBaseTabPadding, so it lines up with the tab
                    // content instead of spanning the full width.
                    SepLine(
                        startPadding = editBaseTabPadding
                    )
                    EditItemTab(
                        title = tabTwoTitle(size = noticeInfoFontSize),
                        value = tabTwoBody(setting, model),
                        onClick = tabTwoClick,
                        editButtonPadding = noticeTabPaddingValues,
                        editButtonEnabled = true,
                        height = noticeTabHeight
                    )
                    SepLine(
                        startPadding = editBaseTabPadding
                    )
                    EditItemTab(
                        title = tabThreeTitle(size = noticeInfoFontSize, hintFontSize = hintFontSize),
                        value = tabThreeBody(setting, model),
                        onClick = tabThreeClick,
                        editButtonPadding = PaddingValues(editBaseTabPadding, 5.dp),
                        editButtonEnabled = true,
                        height = noticeTabHeight
                    )
                }
                Spacer(modifier = Modifier.height(height = commonTabSpacerPadding))

                Text(
                    modifier = Modifier.padding(start = hintStartPadding, bottom = commonTabSpacerPadding / 2),
                    text = stringResource(R.string.setting_privacy_management_black_list_hint),
                    fontSize = hintFontSize,
                    color = baseGreyColor
                )
                Column(
                    Modifier.background(color = Color.White)
                ) {
                    EditItemTab(
                        title = blackListTitle(size = noticeInfoFontSize),
                        value = blackListValue,
                        onClick = blackListClick(context),
                        editButtonEnabled = true,
                        height = noticeTabHeight
                    )
                }
            }
        }
    )
}
