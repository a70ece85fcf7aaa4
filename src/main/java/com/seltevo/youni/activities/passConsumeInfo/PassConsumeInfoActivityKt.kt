/*
 * Builds the intent that opens PassConsumeInfoActivity and draws the Compose screen for a passcode
 * consume step. The intent helpers put the title, icon id, message array, result action type and
 * verify page data into extras. The screen takes its starting values from a
 * PassConsumeInfoViewModel and keeps them in local Compose state. Its layout depends on the action
 * type: the verify page shows account info and a coupon activity name above a confirm button, and
 * the other layout shows an icon, a list of messages and a back button. Confirming sends a Verify
 * consume request; a success reply switches the same screen to the success result layout.
 */
package com.seltevo.youni.activities.passConsumeInfo

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import com.seltevo.youni.R
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.YPassButton
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.model.passcode.PasscodeConsumeActionType
import com.seltevo.youni.core.model.passcode.PasscodeResultActionType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extra keys written by createPassConsumeInfoActivityIntent. Any code that reads these extras must
 * use the same strings, so renaming a value breaks that reading.
 */
const val KEY_APP_BAR_TITLE = "KEY_APP_BAR_TITLE"
const val KEY_ICON_ID = "KEY_ICON_ID"
const val KEY_MSG_LIST = "KEY_MSG_LIST"
const val KEY_RESULT_ACTION_TYPE = "KEY_RESULT_ACTION_TYPE"
const val KEY_VERIFY_PAGE_DATA = "KEY_VERIFY_PAGE_DATA"

/**
 * Builds the intent with createPassConsumeInfoActivityIntent and starts it right away. Use the
 * create function directly when the intent is needed, for example for an activity-result launch.
 */
fun launchPassConsumeInfoActivity(
    context: Context,
    title: String,
    iconId: Int,
    msgList: List<String>,
    resultActionType: PasscodeResultActionType,
    verifyPageData: OpenYPassVerifyPageData
) {
    context.startActivity(
        createPassConsumeInfoActivityIntent(
            context,
            title,
            iconId,
            msgList,
            resultActionType,
            verifyPageData
        ))
}

fun createPassConsumeInfoActivityIntent(
    context: Context,
    title: String,
    iconId: Int,
    msgList: List<String>,
    resultActionType: PasscodeResultActionType,
    verifyPageData: OpenYPassVerifyPageData
): Intent {
    return Intent(context, PassConsumeInfoActivity::class.java).apply {
        putExtra(KEY_APP_BAR_TITLE, title)
        putExtra(KEY_ICON_ID, iconId)
        // The list is stored as a String array extra, so the reader must get it back with
        // getStringArrayExtra, not as a list.
        putExtra(KEY_MSG_LIST, msgList.toTypedArray())
        // Intent.putExtra only takes object values that are Serializable or Parcelable.
        // PasscodeResultActionType and OpenYPassVerifyPageData must therefore stay one of these
        // for these two calls to compile.
        putExtra(KEY_RESULT_ACTION_TYPE, resultActionType)
        putExtra(KEY_VERIFY_PAGE_DATA, verifyPageData)
    }
}

@Composable
fun PassConsumeInfoScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: PassConsumeInfoViewModel = viewModel()
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()

    //常量
    val screenDpWidth = LocalConfiguration.current.screenWidthDp
    // Sizes are designed for a 393dp-wide screen and scaled by this Dp factor. A 393dp screen
    // gives 1.dp, so itemBgWidth is 360dp. A 411dp screen gives about 1.046dp, so itemBgWidth is
    // about 376.5dp.
    val scale = (screenDpWidth / 393f).dp

    val itemBgWidth = 360 * scale
    val itemBgHeight = 476 * scale
    val contentColumnWidth = 285 * scale
    val userNameTextColor = Color(0xFF000000)
    val userNameTextSize = 18.sp
    val avatarSize = 109 * scale
    val cardBadgeOffset = 15 * scale
    val avatarTitleRowOffset = 31 * scale
    val bottomButtonHeight = 81 * scale
    val resultButtonSize = 132f * scale
    val resultButtonMsgOffset = 22.8f * scale
    val resultButtonTextWidth = 260f * scale

    val screenLongerHeight = LocalConfiguration.current.screenHeightDp
    // Height left for the content box after a 40dp allowance and the bottom button area. On an
    // 852dp-tall, 393dp-wide screen this is 852 - 40 - 81 = 731dp.
    val boxHeight = screenLongerHeight.dp - 40.dp - bottomButtonHeight


    //可变状态
    var screenTitle by remember { mutableStateOf(model.title) }
    var actionType by remember { mutableStateOf(model.resultType) }
    var iconId by remember { mutableStateOf(model.iconId) }
    var msgList by remember { mutableStateOf(model.msgList) }

    // This checks the model's starting resultType, not the local actionType. A screen opened
    // directly as a success page gets this fixed title on every recomposition.
    if (model.resultType == PasscodeResultActionType.OpenPasscodeVerifySuccessPage) {
        screenTitle = "YPASS认证信息"
    }

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                title = screenTitle,
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish() }
            )
        }
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(boxHeight),
                contentAlignment = Alignment.Center
            ) {
                // actionType decides between the verify layout and the result layout. Because it
                // is state, setting it in the button handler redraws this branch.
                if (actionType == PasscodeResultActionType.OpenYPassVerifyPage) {
                    Image(
                        painter = painterResource(R.mipmap.ypass_identify_wave),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .width(itemBgWidth)
                            .height(itemBgHeight)
                            .offset(y = (avatarTitleRowOffset + avatarSize / 3 * 2)),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .width(contentColumnWidth)
                            .offset(y=avatarTitleRowOffset),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        AvatarImageContainer(imgUrl = model.verifyPageData.accountInfo.logoUrl, size = avatarSize)
                        Spacer(modifier = Modifier.height(cardBadgeOffset))
                        Text(
                            text = model.verifyPageData.accountInfo.name,
                            fontSize = userNameTextSize,
                            fontWeight = FontWeight.SemiBold,
                            color = userNameTextColor
                        )
                        Spacer(modifier = Modifier.height(cardBadgeOffset * 1.8f))
                        PassInfoItem(itemIconId = R.mipmap.pass_item_ycode, infoHint = "Ycode", infoText = model.verifyPageData.accountInfo.youniCode)
                        PassInfoItem(itemIconId = R.mipmap.pass_item_college, infoHint = "大学名称", infoText = model.verifyPageData.accountInfo.collegeName)
                        // DateUtil.getScanDateStr() is called each time this column composes, so a
                        // recomposition can show a newer time.
                        PassInfoItem(itemIconId = R.mipmap.pass_item_scan_time, infoHint = "扫码时间", infoText = DateUtil.getScanDateStr())
                        Spacer(modifier = Modifier.height(18.dp))
                        SepLine(padding = 0.dp) // 分割线
                        Spacer(modifier = Modifier.height(18.dp))
                        // The row is given empty infoText, so only the icon and hint appear. The
                        // activity name is drawn below it in larger text instead.
                        PassInfoItem(itemIconId = R.mipmap.pass_item_activity_info, infoHint = "优惠活动内容", infoText = "")
                        Spacer(modifier = Modifier.height(avatarSize / 2))
                        val couponActivityNameStr = model.verifyPageData.couponActivityName
                        Text(text = couponActivityNameStr, modifier = Modifier.width(contentColumnWidth * 0.7f), fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(modifier = Modifier.height(avatarSize / 2))
                    }
                } else {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = iconId),
                            contentDescription = null,
                            modifier = Modifier.width(resultButtonSize),
                            contentScale = ContentScale.Fit,
                        )
                        // Each message gets its own spacer above it. An empty msgList leaves only
                        // the icon.
                        for (text in msgList) {
                            Spacer(modifier = Modifier.height(resultButtonMsgOffset))
                            Text(
                                text = text,
                                modifier = Modifier.width(resultButtonTextWidth),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
            // The label and the click action both follow actionType. After a successful verify,
            // the same button reads "返回" and calls onFinish.
            YPassButton(
                buttonText = if (actionType == PasscodeResultActionType.OpenYPassVerifyPage) "确认身份"
                else "返回"
            ) {
                if (actionType == PasscodeResultActionType.OpenYPassVerifyPage) {
                    // The request runs in the view model's scope on the IO dispatcher. It is not
                    // tied to this composable, so recomposing the screen does not cancel it.
                    model.viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            // The verify page's codeText is sent as the passcode value. The coupon
                            // activity name is sent as the action data, with the Verify action
                            // type.
                            val consumeResponse = model.accDataSource
                                .consumePasscode(
                                    passcodeValue = model.verifyPageData.codeText,
                                    passcodeConsumeActionType = PasscodeConsumeActionType.Verify,
                                    passcodeConsumeActionData = model.verifyPageData.couponActivityName,
                                )
                            if (consumeResponse is Success) {
                                val gson = Gson()
                                Log.d(
                                    "CodeConsumeUtil",
                                    "qr code consume result: ${gson.toJson(consumeResponse.data)}"
                                )
                                // Only a successful reply whose resultActionType is
                                // OpenPasscodeVerifySuccessPage changes the screen. It sets all
                                // four state values together, so the result layout shows the
                                // success icon and a single message. Any other result type leaves
                                // the state unchanged with a toast, so the user can press confirm
                                // again.
                                if (consumeResponse.data.resultActionType == PasscodeResultActionType.OpenPasscodeVerifySuccessPage) {
                                    actionType =
                                        PasscodeResultActionType.OpenPasscodeVerifySuccessPage
                                    screenTitle = "YPASS认证成功"
                                    iconId = R.mipmap.pass_code_verify_success
                                    msgList = listOf("学生认证成功")
                                } else {
                                    toastCenter(context, "身份确认失败")
                                }
                            } else if (consumeResponse is Failure) {
                                Log.d("PassConsumeInfoActivity", "verify pass code fail")
                                toastCenter(context, "身份确认失败")
                            }
                        }
                    }
                } else {
                    onFinish()
                }
            }
            Spacer(modifier = Modifier.height(bottomButtonHeight))
        }
    }

}

/**
 * Draws one label/value row: icon, hint on the left, and a semibold value pushed to the right
 * edge. It repeats the 393dp-based scale, so a 393dp-wide screen gives 18dp icons and 37dp rows.
 */
@Composable
fun PassInfoItem(itemIconId: Int, infoHint: String, infoText: String) {
    val screenDpWidth = LocalConfiguration.current.screenWidthDp
    val scale = (screenDpWidth / 393f).dp

    val itemIconSize = 18f * scale
    val rowHeight = scale * 37f
    // Text size is fixed in sp and does not scale with screen width, unlike the icon and row
    // height.
    val stdTextSizeF = 14.5f
    val stdTextSize = stdTextSizeF.sp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(itemIconId),
            modifier = Modifier.size(itemIconSize),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(7.dp))
        Text(text = infoHint, fontSize = stdTextSize)
        Spacer(modifier = Modifier.weight(1f)) // 将右侧内容对齐到最右侧
        Text(
            text = infoText,
            fontSize = stdTextSize,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF01060D),
        )
    }
}
