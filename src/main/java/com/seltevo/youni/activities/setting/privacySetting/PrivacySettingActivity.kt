/*
 * Shows the privacy-management settings screen. A Compose activity reads the stored account
 * details from MMKV and hands them to PrivacySettingScreen, which draws three switch rows and a
 * black-list row. Each switch starts from a flag of the account's CommonSetting, and when toggled
 * it calls PrivacySettingViewModel.updateSetting with its CommonSettingType. The activity and the
 * screen both get the view model through viewModel(), so they share one instance scoped to the
 * activity. The activity watches that instance's refusedUpdates counter to rebuild the screen.
 * Back closes the activity, and the black-list row starts another activity.
 */
package com.seltevo.youni.activities.setting.privacySetting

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
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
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
import com.seltevo.youni.common.compose.CustomSwitchButton
import com.seltevo.youni.core.model.account.CommonSetting
import com.seltevo.youni.core.model.account.CommonSettingType
import androidx.compose.ui.unit.TextUnit

@AndroidEntryPoint
class PrivacySettingActivity : Hilt_PrivacySettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(lightIcon = false, color = Color.White)

                    // The account must already be stored under ACCOUNT_DETAIL_INFO, because the !!
                    // throws if MMKV returns null or nothing was stored. The view model rewrites
                    // this same key after a successful update, so a later read here shows accepted
                    // changes.
                    val accountInfo = MMKV.defaultMMKV()?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)!!

                    // The second argument is the back action, which closes this activity. The screen
                    // is made anew from the stored account when the server refuses a change.
                    key(viewModel<PrivacySettingViewModel>().refusedUpdates.value) {
                        // The screen gets the same view model instance through its default model
                        // parameter, since both viewModel() calls resolve against this activity.
                        PrivacySettingScreen(accountInfo, {
                            finish()
                        })
                    }
                }
            }
        }
    }
}

/**
 * [Intent]
 * 隐私管理
 */
fun launchPrivacySettingActivity(context: Context) {
    // The Intent carries no extras; the screen takes all its data from MMKV instead.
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
    // The context is only used by the black-list row to start its activity.
    val context = LocalContext.current
    val state = rememberScaffoldState()

    val hintStartPadding = 13.5F.dp
    val hintFontSize = 10.5F.sp
    val noticeInfoFontSize = 14F.sp
    val noticeTabPadding = 8F.dp
    // PaddingValues(horizontal, vertical) puts editBaseTabPadding on the sides and 8dp above and
    // below each row.
    val noticeTabPaddingValues = PaddingValues(editBaseTabPadding, noticeTabPadding)
    val noticeTabHeight = 46F.dp

    // commonSetting must be present, or the !! throws. Its three flags only seed the switches. A
    // toggle never changes this object; the view model writes to a freshly decoded copy in MMKV.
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
                // The first white card holds the comment, @ and collection-sharing switch rows,
                // with a SepLine between each pair.
                Column(
                    Modifier.background(color = Color.White)
                ) {
                    // With showIcon = false and a no-op onTabClick, tapping the row does nothing;
                    // only the switch on the right reacts.
                    EditItemTab(
                        leftComposable = tabOneTitle(size = noticeInfoFontSize),
                        rightComposable = tabOneBody(setting, model),
                        onTabClick = tabOneClick,
                        tabPadding = noticeTabPaddingValues,
                        showIcon = false,
                        fixHeight = true, height = noticeTabHeight
                    )
                    SepLine(
                        padding = editBaseTabPadding
                    )
                    EditItemTab(
                        leftComposable = tabTwoTitle(size = noticeInfoFontSize),
                        rightComposable = tabTwoBody(setting, model),
                        onTabClick = tabTwoClick,
                        tabPadding = noticeTabPaddingValues,
                        showIcon = false,
                        fixHeight = true, height = noticeTabHeight
                    )
                    SepLine(
                        padding = editBaseTabPadding
                    )
                    // This row's title has a hint line under it. It uses 5dp vertical padding
                    // instead of 8dp so that both lines fit in the same 46dp fixed height.
                    EditItemTab(
                        leftComposable = tabThreeTitle(size = noticeInfoFontSize, hintFontSize = hintFontSize),
                        rightComposable = tabThreeBody(setting, model),
                        onTabClick = tabThreeClick,
                        tabPadding = PaddingValues(editBaseTabPadding, 5.dp),
                        showIcon = false,
                        fixHeight = true, height = noticeTabHeight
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
                    // This is the only row with an icon and a real click handler, and its right
                    // side is empty.
                    EditItemTab(
                        leftComposable = blackListTitle(size = noticeInfoFontSize),
                        rightComposable = blackListValue,
                        onTabClick = blackListClick(context),
                        showIcon = true,
                        fixHeight = true, height = noticeTabHeight
                    )
                }
            }
        }
    )
}

// The three interaction rows: each title, and a switch that sends its policy through the view model.
private fun tabOneTitle(size: TextUnit): @Composable () -> Unit = {
    Text(text = stringResource(R.string.setting_privacy_management_comment), fontSize = size)
}

/**
 * Each body lambda captures the setting and model passed in at composition. A toggle sends the
 * switch's new value as newSetting for that row's CommonSettingType, here CommentPolicy.
 */
private fun tabOneBody(setting: CommonSetting, model: PrivacySettingViewModel): @Composable () -> Unit = {
    CustomSwitchButton(setting.isCommentRestricted, { model.updateSetting(CommonSettingType.CommentPolicy, it) })
}

/**
 * The rows require a click callback, but nothing happens on tap, so each one gets a shared empty
 * lambda.
 */
private val tabOneClick: () -> Unit = {}

private fun tabTwoTitle(size: TextUnit): @Composable () -> Unit = {
    Text(text = stringResource(R.string.setting_privacy_management_at), fontSize = size)
}

private fun tabTwoBody(setting: CommonSetting, model: PrivacySettingViewModel): @Composable () -> Unit = {
    CustomSwitchButton(setting.isAtRestricted, { model.updateSetting(CommonSettingType.AtPolicy, it) })
}

private val tabTwoClick: () -> Unit = {}

private fun tabThreeTitle(size: TextUnit, hintFontSize: TextUnit): @Composable () -> Unit = {
    Column {
        Text(text = stringResource(R.string.setting_privacy_management_collection_sharing), fontSize = size)
        Text(text = stringResource(R.string.setting_privacy_management_collection_sharing_hint), fontSize = hintFontSize, color = baseGreyColor)
    }
}

/**
 * The collection-sharing switch reads isCollectionSharing and reports as
 * ContentCollectedSharingPolicy.
 */
private fun tabThreeBody(setting: CommonSetting, model: PrivacySettingViewModel): @Composable () -> Unit = {
    CustomSwitchButton(setting.isCollectionSharing, { model.updateSetting(CommonSettingType.ContentCollectedSharingPolicy, it) })
}

private val tabThreeClick: () -> Unit = {}

// The black-list row opens the black list.
private fun blackListTitle(size: TextUnit): @Composable () -> Unit = {
    Text(text = stringResource(R.string.setting_privacy_management_black_list), fontSize = size)
}

private val blackListValue: @Composable () -> Unit = {}

/**
 * This is a function rather than a val so the lambda captures the Context taken from LocalContext
 * in the screen.
 */
private fun blackListClick(context: Context): () -> Unit = { launchBlackListActivity(context) }
