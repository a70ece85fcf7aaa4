/*
 * Shows the account management screen: a y-code row, a phone number row, and an entry that opens
 * the account close screen. The activity decodes an AccountDetailInfo stored under the
 * "ACCOUNT_DETAIL_INFO" key in the default MMKV store and passes it to the screen. The screen
 * takes yCode from that object but reads the phone number from AccountUtil.selfPhoneNumber. The
 * two info rows do nothing when tapped; only the close row navigates.
 */
package com.seltevo.youni.activities.setting.account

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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.core.local.AccountUtil

@AndroidEntryPoint
class AccountManageActivity : Hilt_AccountManageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme() {
                Surface {
                    StatsBarUtil().StatsBarColor(lightIcon = false, color = Color.White)
                    // Read inside the setContent content, so the value is decoded again whenever
                    // this Surface content recomposes.
                    val mmkv = MMKV.defaultMMKV()
                    // Precondition: an AccountDetailInfo must already be stored under this exact
                    // key. A null result, whether from a missing entry or a null mmkv, makes the
                    // !! below throw a NullPointerException.
                    val accountDetailInfo =
                        mmkv?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)

                    AccountManageScreen(accountDetailInfo!!, onFinish = { finish() })
                }
            }
        }
    }
}

/**
 * Opens the management screen from the given context with the intent built below.
 */
fun launchAccountManageActivity(context: Context) {
    context.startActivity(createAccountManageActivityIntent(context))
}

fun createAccountManageActivityIntent(context: Context): Intent {
    return Intent(context, AccountManageActivity::class.java)
}


/**
 * Displays the data passed in and holds no state of its own. Its only side effect is navigating to
 * the close screen.
 */
@Composable
fun AccountManageScreen(
    accountDetailInfo: AccountDetailInfo,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scaffoldState = rememberScaffoldState()
    // Context captured during composition so the close row's click handler can start an activity.
    val context = LocalContext.current
    // Row labels use 14sp, while values use normalTextStyle, which is grey at 12sp.
    val normalTextSize = 14.sp
    val normalTextStyle = TextStyle(
        color = baseGreyColor,
        fontSize = 12.sp
    )
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                title = stringResource(R.string.setting_account_management),
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = onFinish
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(baseCardFlowBackgroundColor)
            ) {
                Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                // y码
                // 手机号
                Column(modifier = Modifier.background(Color.White)) {
                    // showIcon false and an empty onTabClick make these rows display-only.
                    EditItemTab(
                        leftComposable = { Text(stringResource(R.string.setting_account_management_ycode_hint), fontSize = normalTextSize) },
                        rightComposable = {
                            Text(accountDetailInfo.yCode, style = normalTextStyle)
                        },
                        onTabClick = {

                        },
                        showIcon = false
                    )

                    // Divider between the two info rows, inset by editBaseTabPadding.
                    SepLine(padding = editBaseTabPadding)

                    // The phone value comes from AccountUtil instead of accountDetailInfo.
                    EditItemTab(
                        leftComposable = { Text(stringResource(R.string.setting_account_management_phone_hint), fontSize = normalTextSize) },
                        rightComposable = {
                                       Text(AccountUtil.selfPhoneNumber, style = normalTextStyle)
                        },
                        onTabClick = {

                        },
                        showIcon = false
                    )
                }

                // Gap that separates the info group from the close entry.
                Spacer(modifier = Modifier.height(commonTabSpacerPadding))
                // 账号注销
                Column(Modifier.background(Color.White)) {
                    // The only row with an icon and a click action; it opens AccountCloseActivity
                    // through the shared launch helper.
                    EditItemTab(
                        leftComposable = { Text(stringResource(R.string.setting_account_management_submit_close), fontSize = normalTextSize) },
                        rightComposable = {},
                        onTabClick = {
                            launchAccountCloseActivity(context)
                        },
                        showIcon = true
                    )
                }

            }
        }
    )
}
