/*
 * Builds the screen where a user composes and publishes content, plus helpers that start its
 * activity. PublishContentScreen keeps every draft field (pictures, title, text, labels, @ list,
 * position, college sharing) in remembered MutableState holders. It passes the same holders to
 * both the top bar and the form body, so edits made in the body are what the bar reads when
 * publishing. Four activity-result launchers write picker and editor results back into those
 * holders. A nullable publishSuccess flag, set by the bar, is turned into a toast by a
 * LaunchedEffect and then cleared.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Scaffold
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.model.sys.PositionType
import com.seltevo.youni.widget.toastCenter

const val KEY_NEW_CONTENT_ID = "KEY_NEW_CONTENT_ID"

/**
 * Fire-and-forget start: the caller gets no result back from the screen.
 */
fun launchPublishContentActivity(
    context: Context
) {
    context.startActivity(createPublishContentActivityIntent(context))
}

/**
 * Use this overload when the caller needs the activity's result; the launcher must already be
 * registered by the caller, as the Activity Result API requires.
 */
fun launchPublishContentActivity(
    context: Context,
    launcher: ActivityResultLauncher<Intent>
) {
    launcher.launch(createPublishContentActivityIntent(context))
}

/**
 * Both launch helpers build their Intent here, so the target activity is defined in one place; no
 * extras are attached.
 */
fun createPublishContentActivityIntent(
    context: Context
): Intent {
    return Intent(context, PublishContentActivity::class.java)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PublishContentScreen(
    onFinish: (Int) -> Unit,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    setHintBoxConfig: (ExpandCardConfig) -> Unit,
    modifier: Modifier = Modifier,
    model: PublishContentViewModel = viewModel()
) {
    // Handed to the Scaffold below.
    val scaffoldState = rememberScaffoldState()
    // Passed to the top bar as its scope, so coroutines it starts are cancelled when this screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // 内容图片
    val contentPictureUriList = remember { mutableStateOf(listOf<Uri>()) }

    // 文章标题
    val contentTitle = remember { mutableStateOf("") }

    // 文章正文
    val contentText = remember { mutableStateOf("") }

    // 添加话题
    val contentLabelList = remember { mutableStateOf(listOf<Label>()) }

    // @ 信息
    val contentAtList = remember { mutableStateOf(listOf<At>()) }

    // 是否选择定位
    val contentPositionValid = remember { mutableStateOf(false) }

    // 定位信息
    val contentPosition = remember { mutableStateOf(Position(positionType = PositionType.Unknown)) }

    // 院内分享
    val contentCollegeSharing = remember { mutableStateOf(false) }

    // Never refreshed by a swipe; the top bar receives it as showProgressBar and flips
    // isRefreshing to show or hide the indicator.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)

    // Reads null until the view model has account info; the certification status below and the
    // form both depend on it.
    val accountDetailInfoState = model.accountDetailInfo.collectAsState()

    // 认证状态
    val certificationStatus = remember(accountDetailInfoState.value) {
        // Taken again whenever accountDetailInfo emits a new value, so the status loaded after the
        // first composition is seen; while the info is null it is Unknown.
        mutableStateOf(
            value = if (accountDetailInfoState.value == null){
                CertificationStatus.Unknown }
            else {
                accountDetailInfoState.value!!.certificationStatus
            }
        )
    }

    // 数值常量
    val publishButtonWidth = 65.dp
    // Size and padding constants are defined once here and passed down, so the bar and form stay
    // visually consistent.
    val collegeSharingButtonWidth = 115.dp
    val collegeSharingButtonHeight = 25.dp
    val collegeSharingButtonFontSize = 11.5.sp
    val commonItemPadding = 6.dp
    val hintPadding = 15.5.dp
    val hintStartPadding = 15.5.dp
    val titleFontSize = 19.5.sp
    val iconTextFontSize = 12.5.sp
    val inputFontSize = 15.5.sp
    val iconSize = 18.dp
    val iconEndPadding = 5.dp

    // 常用样式
    val contentInputModifier = Modifier
        .fillMaxWidth()
        .height(240.dp)
        .background(Color.White)

    // Shared by the input fields in the form so they use one font size.
    val inputTextStyle = TextStyle(
        fontSize = inputFontSize,
    )

    // Focused and unfocused indicator colors equal the white background, which hides the underline
    // of the text fields.
    val inputFieldColors = TextFieldDefaults.textFieldColors(
        textColor = Color.Black,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White
    )
    val contentSepGreyColor = Color(0xfffafafa) // 发布图片分隔线颜色

    // Two paddings are passed: the normal one has twice the vertical space (12 vs 6) of the
    // tighter variant.
    val iconTabItemNormalPadding = PaddingValues(
        horizontal = 14.dp, vertical = 12.dp
    )

    val iconTabItemPadding = PaddingValues(
        horizontal = 14.dp, vertical = 6.dp
    )

    val iconCommonGreyColor = Color.Gray.copy(alpha = 0.7f)

    // 模块化常量
    val textLimit = 1200
    // textLimit goes to both the bar and the form, so the limit shown while typing and the one
    // checked on publish come from the same value; titleChLimit only reaches the form.
    val titleChLimit = 20

    // 回调注册
    val labelLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result carrying a Label is used; any other result leaves the
                // list unchanged.
                result.data?.let { data ->
                    (data.getParcelableExtra("KEY_LABEL_SELECTED") as? Label)?.let { returnData ->
                        var labelExist = false
                        // Duplicates are found by labelName, not by object equality. For example,
                        // with [A, B], a returned B is dropped, while a returned C gives [A, B,
                        // C].
                        for (label in contentLabelList.value){
                            if (label.labelName == returnData.labelName){
                                labelExist = true
                            }
                        }
                        if (!labelExist) {
                            // A new list is assigned rather than mutated, so the state holder
                            // registers a change and readers recompose.
                            contentLabelList.value =
                                contentLabelList.value + listOf(returnData)
                        }
                    }
                }
            }
        }
    )

    val atSelectLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The returned @ selection replaces the whole list instead of being merged, so the
                // picker result is the full current set; if the extra is missing, the list stays
                // as it was.
                result.data?.let { data ->
                    @Suppress("UNCHECKED_CAST")
                    (data.getParcelableArrayExtra("KEY_AT_SELECTED")?.toList()
                            as? List<At>)?.let { returnData ->
                        contentAtList.value = returnData
                    }
                }
            }
        }
    )

    val positionSelectLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Three outcomes follow, chosen by positionType.
                result.data?.let { data ->
                    (data.getParcelableExtra("KEY_POSITION_SELECTED") as? Position)
                        ?.let { returnData ->
                        when (returnData.positionType) {
                            // Unknown is ignored, keeping any earlier choice.
                            PositionType.Unknown -> {}
                            // Cancel clears the position: the flag goes false and the value
                            // returns to the Unknown default used at start.
                            PositionType.Cancel -> {
                                contentPositionValid.value = false
                                contentPosition.value = Position(positionType = PositionType.Unknown)
                            }
                            else -> {
                                // Any other type counts as a real choice and is stored with the
                                // flag set.
                                contentPositionValid.value = true
                                contentPosition.value = returnData
                            }
                        }
                    }
                }
            }
        }
    )

    val certificationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Both KEY_DETAIL_INFO_TYPE and KEY_NEW_INFO must be present. Position and College
                // results are skipped, and only a Certification result changes anything.
                result.data?.let { data ->
                    (data.getSerializableExtra("KEY_DETAIL_INFO_TYPE"))
                        ?.let { returnDetailType ->
                            (data.getStringExtra("KEY_NEW_INFO"))
                                ?.let { returnData ->
                                    if (returnDetailType != DetailInfoType.Position
                                        && returnDetailType != DetailInfoType.College){
                                        Log.d("Edit Result", returnData)
                                        if (returnDetailType == DetailInfoType.Certification){
                                            // Any non-empty KEY_NEW_INFO counts as success; an
                                            // empty string means the editor reported no change.
                                            val operationSuccessful = returnData != ""
                                            if (operationSuccessful){
                                                // Status only moves to InProcess from Uncertified or
                                                // CertificationNotPassed. For example, Uncertified
                                                // plus a non-empty result becomes InProcess, while
                                                // an already Certified or InProcess status is left
                                                // alone.
                                                if (certificationStatus.value == CertificationStatus.Uncertified
                                                    || certificationStatus.value == CertificationStatus.CertificationNotPassed
                                                ){
                                                    certificationStatus.value = CertificationStatus.CertificationInProcess
                                                    // The account info object read from the state flow
                                                    // is changed in place and then handed to the view
                                                    // model to save. If no info has loaded yet, only the
                                                    // local status changes.
                                                    val newAccountDetailInfo = accountDetailInfoState.value
                                                    if (newAccountDetailInfo != null) {
                                                        newAccountDetailInfo.certificationStatus =
                                                            certificationStatus.value
                                                        model.saveAccountDetailInfo(newAccountDetailInfo)
                                                    }
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                }
            }
        }
    )

    // Shared by the bar and the form so either one can block the publish button, for example while
    // a request is running.
    val saveButtonClickable = remember {
        mutableStateOf(true)
    }
    // May be null when no software keyboard controller is available; it is passed to the bar as
    // is.
    val kc = LocalSoftwareKeyboardController.current
    // Tri-state flag: null means idle, and true or false means a publish result is waiting to be
    // shown.
    val publishSuccess = remember {
        mutableStateOf<Boolean?>(null)
    }

    // Keyed on the flag's value. Resetting it to null reruns the effect, which then does nothing,
    // and it also lets two equal results in a row each produce a toast.
    LaunchedEffect(key1 = publishSuccess.value) {
        if (publishSuccess.value != null) {
            if (publishSuccess.value!!) {
                toastCenter(context, "发布成功")
                publishSuccess.value = null
            } else {
                toastCenter(context, "发布失败")
                publishSuccess.value = null
            }
        }
    }

    // Top status-bar height, used to push the refresh indicator below the status bar.
    val insetsPadding =
        WindowInsets.statusBars
            .only(WindowInsetsSides.Top)
            .asPaddingValues()
            .calculateTopPadding()

    // Swiping is disabled and onRefresh does nothing, so the indicator only shows when
    // swipeRefreshState is driven from code. That state is handed to PublishAppBarContent. The indicator
    // is pushed below the status bar by the top inset.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {},
        indicatorPadding = PaddingValues(top = insetsPadding),
        swipeEnabled = false
    ){
        // The Scaffold gets the same top inset as padding. PublishAppBarContent and
        // PublishContentForm are each called with their arguments, and the function they return is
        // then invoked. The form's function gets the Scaffold's inner padding (it), so the body
        // sits below the top bar.
        Scaffold(
            modifier = modifier.padding(
                top = WindowInsets.statusBars
                    .only(WindowInsetsSides.Top)
                    .asPaddingValues()
                    .calculateTopPadding()
            ),
            scaffoldState = scaffoldState,
            topBar = {
                PublishAppBarContent(
                    onFinish = onFinish,
                    publishButtonWidth = publishButtonWidth,
                    saveButtonClickable = saveButtonClickable,
                    context = context,
                    textLimit = textLimit,
                    kc = kc ,
                    showProgressBar = swipeRefreshState,
                    scope = coroutineScope,
                    contentPictureUriList = contentPictureUriList,
                    contentTitle = contentTitle,
                    contentText = contentText,
                    viewModel = model,
                    publishSuccess = publishSuccess,
                    contentAtList = contentAtList,
                    contentCollegeSharing = contentCollegeSharing,
                    contentPositionValid = contentPositionValid,
                    contentPosition = contentPosition,
                    contentLabelList = contentLabelList
                )()
            },
            content = { PublishContentForm(
                    contentPictureUriList = contentPictureUriList,
                    hintStartPadding = hintStartPadding,
                    contentText = contentText,
                    contentInputModifier = contentInputModifier,
                    inputTextStyle = inputTextStyle,
                    inputFieldColors = inputFieldColors,
                    contentSepGreyColor = contentSepGreyColor,
                    iconTabItemNormalPadding = iconTabItemNormalPadding,
                    iconTabItemPadding = iconTabItemPadding,
                    iconCommonGreyColor = iconCommonGreyColor,
                    hintPadding = hintPadding,
                    contentTitle = contentTitle,
                    titleFontSize = titleFontSize,
                    titleChLimit = titleChLimit,
                    iconTextFontSize = iconTextFontSize,
                    saveButtonClickable = saveButtonClickable,
                    context = context,
                    inputFontSize = inputFontSize,
                    textLimit = textLimit,
                    contentLabelList = contentLabelList,
                    iconSize = iconSize,
                    iconEndPadding = iconEndPadding,
                    commonItemPadding = commonItemPadding,
                    labelLauncher = labelLauncher,
                    contentAtList = contentAtList,
                    atSelectLauncher = atSelectLauncher,
                    contentPositionValid = contentPositionValid,
                    contentPosition = contentPosition,
                    positionSelectLauncher = positionSelectLauncher,
                    accountDetailInfoState = accountDetailInfoState,
                    contentCollegeSharing = contentCollegeSharing,
                    popUpControlUpdate = popUpControlUpdate,
                    collegeSharingButtonHeight = collegeSharingButtonHeight,
                    collegeSharingButtonWidth = collegeSharingButtonWidth,
                    collegeSharingButtonFontSize = collegeSharingButtonFontSize,
                    certificationLauncher = certificationLauncher,
                    setHintBoxConfig = setHintBoxConfig,
                    viewModel = model
                )(it) }
            )
    }
}
