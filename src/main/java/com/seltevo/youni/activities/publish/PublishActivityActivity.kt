/*
 * Hosts a form for submitting a new activity for review. The activity turns on edge-to-edge
 * drawing and gives the screen a callback that sets a result code and finishes.
 * PublishActivityScreen keeps every form field as remembered state and fills some fields from
 * other screens through activity-result launchers. It checks the fields in activitySubmitCheck.
 * The same state objects go to the top bar, together with the validator, the view model and
 * publishSuccess, and to the content lambda with the launchers, so both read and write one copy.
 * The outcome of a submission comes back through publishSuccess and is shown as a toast.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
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
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.img.launchCropImgActivity
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.common.base.ActivityTypeUtil
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.model.sys.PositionType
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.toastCenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PublishActivityActivity : Hilt_PublishActivityActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Turning off decor fitting before super.onCreate lets the Compose content draw behind the
        // system bars, so the screen must add status-bar padding itself, as the Scaffold and the
        // refresh indicator do.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {

                    // Transparent bars match the edge-to-edge layout set above, and dark icons
                    // stay visible over light content.
                    rememberSystemUiController().setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )

                    // Keyed on the activity, so the callback is created once per activity instance
                    // and keeps its identity across recompositions.
                    PublishActivityScreen(remember(this) {
                        { resultCode: Int ->
                            val intent = Intent()
                            // RESULT_OK after a submission, RESULT_CANCELED from the back arrow.
                            // The activity only exists once the submission passes review, so the
                            // id read under this key is 0; setResult must run before finish so
                            // the result is delivered.
                            intent.putExtra("KEY_NEW_ACTIVITY_ID", 0)
                            setResult(resultCode, intent)
                            finish()
                        }
                    })
                }
            }
        }
    }
}

/**
 * Key for the id that onCreate puts into the result intent, which uses the same string literal.
 */
const val KEY_NEW_ACTIVITY_ID = "KEY_NEW_ACTIVITY_ID"

/**
 * Starts the screen without waiting for a result, so the code set through onFinish is not received
 * on this path. createPublishActivityActivityIntent gives an intent that can be used with a result
 * launcher.
 */
fun launchPublishActivityActivity(context: Context) {
    val intent = createPublishActivityActivityIntent(context)
    context.startActivity(intent)
}

fun createPublishActivityActivityIntent(context: Context): Intent {
    return Intent(context, PublishActivityActivity::class.java)
}

@Composable
fun PublishActivityScreen(
    onFinish: (resultCode: Int) -> Unit,
    modifier: Modifier = Modifier,
    model: PublishActivityViewModel = viewModel(),
) {


    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val sideHorizontalPadding: Dp = 15.dp
    val sideHorizontalPaddingHalf: Dp = sideHorizontalPadding / 2
    val middlePaddingSmall: Dp = 6.dp

    // Halves the 15 dp side padding on three edges: start, top and bottom get 7.5 dp, and end
    // keeps the full 15 dp.
    val contentPadding =
        PaddingValues(
            start = sideHorizontalPaddingHalf,
            top = sideHorizontalPaddingHalf,
            end = sideHorizontalPadding,
            bottom = sideHorizontalPaddingHalf
        )


    //    data need
    val activityCoverUri = remember { mutableStateOf<Uri?>(null) }
    // Starts empty, and activitySubmitCheck rejects submission until at least one picture is
    // present.
    val activityPictureUriList = remember { mutableStateOf<List<Uri>>(listOf()) }
    // Unknown marks "not chosen yet"; validation looks for exactly this value.
    val activityType = remember { mutableStateOf(YouniActivityType.Unknown) }
    val activityName = remember { mutableStateOf("") }
    // The text field edits only the string. The Int below is written only by activitySubmitCheck
    // after a successful parse, and the top bar receives the Int.
    val activityParticipantLimitStr = remember { mutableStateOf("") }
    val activityParticipantLimit = remember { mutableStateOf(0) }
    val activityExpectedStartTime = remember { mutableStateOf("") }
    val activityExpectedEndTime = remember { mutableStateOf("") }
    val activityCity = remember { mutableStateOf<City?>(null) }
    // Starts as an Unknown placeholder rather than null, and positionSelectLauncher restores this
    // placeholder on Cancel; validation does not require a position.
    val activityPosition = remember {
        mutableStateOf(
            Position(
                positionType = PositionType.Unknown
            )
        )
    }
    val activityLocationDetail = remember { mutableStateOf("") }
    val activityCategory = remember { mutableStateOf("") }
    val activityDescription = remember { mutableStateOf("") }

    // Handles results from detail editors that report a DetailInfoType under KEY_DETAIL_INFO_TYPE.
    // A canceled result, or one with no intent, changes nothing.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val infoType = it.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                val newInfo = it.getStringExtra("KEY_NEW_INFO")
                // Text types need KEY_NEW_INFO. ActivityType is parsed through ActivityTypeUtil,
                // ActivityCategory and ActivityLocationDetail are stored as given, and any other
                // type is ignored.
                if (infoType != null && infoType != DetailInfoType.Position && newInfo != null) {
                    Log.d("Edit Result", newInfo)
                    if (infoType == DetailInfoType.ActivityType) {
                        activityType.value =
                            ActivityTypeUtil.getActivityTypeFromStr(context, newInfo)
                    } else if (infoType == DetailInfoType.ActivityCategory) {
                        activityCategory.value = newInfo
                    } else if (infoType == DetailInfoType.ActivityLocationDetail) {
                        activityLocationDetail.value = newInfo
                    }
                } else if (infoType == DetailInfoType.Position) {
                    val city = it.getParcelableExtra<City>("KEY_NEW_OBJ")
                    city?.let { it1 -> activityCity.value = it1 }
                }
            }
        }
    }
    // Second stage of cover selection: it takes the cropper's result, and a missing intent or
    // KEY_CROPPED_IMG_URI extra returns early, leaving the previous cover in place.
    val coverCropLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("Edit Result", result.resultCode.toString())
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@rememberLauncherForActivityResult
            val croppedImgUri =
                data.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI") ?: return@rememberLauncherForActivityResult
            Log.d("CoverCrop", "Uri: $croppedImgUri")
            activityCoverUri.value = croppedImgUri
        }
    }

    // First stage: the system photo picker. A picked uri is not stored directly but sent to the
    // cropper, whose result returns through coverCropLauncher; cancelling the picker yields null
    // and nothing changes.
    val coverPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            Log.d("BackgroundPicker", "Selected URI: $uri")
            launchCropImgActivity(
                context,
                uri,
                coverCropLauncher,
                true,
                478,
                288
            )
        } else {
            Log.d("CoverPicker", "No media selected")
        }
    }


    // Starts not refreshing, and is handed to the top bar as showProgressBar.
    val swipeRefreshState = rememberSwipeRefreshState(false)

    val publishButtonWidth: Dp = 65.dp

    val necessaryHintBoxEndPadding = 6.dp
    val spaceHolderTextPaddingTop: Dp = 15.5.dp
    val spaceHolderTextPaddingStart: Dp = 15.5.dp
    val necessaryHintFontSize = 19.5.sp

    val inputHeight: Dp = 240.dp

    val activityInputModifier = Modifier
        .fillMaxWidth()
        .height(inputHeight)
        .background(Color.White)

    val inputFieldColors = TextFieldDefaults.textFieldColors(
        textColor = Color.Black,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White
    )

    val textFieldFontSize = 15.5.sp
    val textFieldStyle = TextStyle(fontSize = textFieldFontSize)
    val activityInputIconColor = Color(0xFFFAFAFA)
    val activityInputIconWidth: Dp = 18.dp
    val activityInputIconFontSize = 12.5.sp
    val activityInputIconPaddingTop: Dp = 5.dp
    val activityInputIconBottomPaddingValues =
        PaddingValues(horizontal = 14.dp, vertical = 12.dp)
    val activityInputIconLeftPaddingValues =
        PaddingValues(horizontal = 14.dp, vertical = 6.dp)
    val activityDescriptionCountFontColor = Color.Gray.copy(alpha = 0.7f)


    // Cancel resets to the Unknown placeholder, an Unknown result keeps the current choice, and
    // any other type replaces it. A non-OK result or a missing parcel changes nothing.
    val positionSelectLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val selectedPosition = it.getParcelableExtra<Position>("KEY_POSITION_SELECTED")
                if (selectedPosition != null) {
                    when (selectedPosition.positionType) {
                        PositionType.Cancel -> {
                            activityPosition.value = Position(
                                positionType = PositionType.Unknown
                            )
                        }

                        PositionType.Unknown -> {

                        }

                        else -> {
                            activityPosition.value = selectedPosition
                        }
                    }
                }
            }
        }
    }

    // The same state object goes to the top bar and to the content, so a change made by one is
    // seen by the other.
    val saveButtonClickable = remember { mutableStateOf(true) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Three states: null means no outcome is waiting to be shown.
    val publishSuccess = remember { mutableStateOf<Boolean?>(null) }

    // Keyed on the value. Resetting to null after the toast changes the key again, so a second
    // success in a row (null then true) relaunches the effect and toasts again; the run for null
    // does nothing.
    LaunchedEffect(publishSuccess.value) {
        when (publishSuccess.value) {
            true -> {
                toastCenter(context, "已提交审核")
                publishSuccess.value = null
            }

            false -> {
                toastCenter(context, "提交审核失败")
                publishSuccess.value = null
            }

            else -> {

            }
        }
    }

    // maximum length of the activity description
    val textLimit = 1200

    // Returns true only when every rule passes. Rules are checked in order: cover, pictures, type,
    // name, participant limit, times, city, category, description. The first failure shows its
    // toast and returns false.
    val activitySubmitCheck = submitCheck@{
        // Used as a statement with no else, so a passing form falls through to the later checks,
        // and only the failing branches return.
        when {
            activityCoverUri.value == null -> {
                toastCenter(context, "请添加封面")
                return@submitCheck false
            }

            activityPictureUriList.value.isEmpty() -> {
                toastCenter(context, "请添加图片")
                return@submitCheck false
            }

            activityType.value == YouniActivityType.Unknown -> {
                toastCenter(context, "请选择活动类型")
                return@submitCheck false
            }

            activityName.value.isBlank() -> {
                toastCenter(context, "请填写活动名称")
                return@submitCheck false
            }

            // CharacterUtil.count of the name must be from 10 to 50 inclusive: a count of 8 fails
            // as too short, 51 as too long, and a blank name was already caught above.
            CharacterUtil.count(activityName.value) > 50 -> {
                toastCenter(context, "活动名称过长")
                return@submitCheck false
            }

            CharacterUtil.count(activityName.value) < 10 -> {
                toastCenter(context, "活动名称过短")
                return@submitCheck false
            }
        }

        // A blank limit is allowed and leaves activityParticipantLimit at its earlier value, 0 at
        // first. Input such as "12a", or a number outside Int range, throws NumberFormatException
        // and fails. A successful parse is written even if a later check fails.
        if (activityParticipantLimitStr.value.isNotBlank()) {
            try {
                activityParticipantLimitStr.value.toInt().let {
                    activityParticipantLimit.value = it
                }
            } catch (e: NumberFormatException) {
                toastCenter(context, "请填写正确的人数限制")
                return@submitCheck false
            }
        }

        when {
            activityExpectedStartTime.value.isBlank() -> {
                toastCenter(context, "请填写活动开始时间")
                false
            }

            activityExpectedEndTime.value.isBlank() -> {
                toastCenter(context, "请填写活动结束时间")
                false
            }

            else -> {
                // A blank return from DateUtil.validateInputDateString is treated as a format
                // failure. The returned strings are used only for this test, and the top bar
                // receives the raw field values.
                val startTime = DateUtil.validateInputDateString(activityExpectedStartTime.value)
                val endTime = DateUtil.validateInputDateString(activityExpectedEndTime.value)
                when {
                    startTime.isBlank() -> {
                        toastCenter(context, "活动开始时间格式不正确")
                        false
                    }

                    endTime.isBlank() -> {
                        toastCenter(context, "活动结束时间格式不正确")
                        false
                    }

                    activityCity.value == null -> {
                        toastCenter(context, "请选择城市")
                        false
                    }

                    activityCategory.value.isBlank() -> {
                        toastCenter(context, "请选择活动分类")
                        false
                    }

                    activityDescription.value.isBlank() -> {
                        toastCenter(context, "请填写活动详情")
                        false
                    }

                    // Measured with String.length (UTF-16 units), not CharacterUtil.count as for
                    // the name. The same 1200 reaches the content as activityDescriptionMaxLength.
                    activityDescription.value.length > textLimit -> {
                        toastCenter(context, "活动详情过长")
                        false
                    }

                    else -> {
                        true
                    }
                }
            }
        }
    }

    // Serves only as a progress indicator: swiping is off and onRefresh is empty, so only code
    // holding swipeRefreshState can show it. Its indicator is pushed below the status bar.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {

        },
        swipeEnabled = false,
        indicatorPadding = PaddingValues(
            top = WindowInsets.statusBars.only(WindowInsetsSides.Top)
                .asPaddingValues().calculateTopPadding()
        )
    ) {
        // Padded by the status-bar height because decor fitting is off. The top bar receives the
        // state, validator, view model and onFinish; the content receives the state and the
        // launchers.
        Scaffold(
            modifier = modifier.padding(
                top = WindowInsets.statusBars.only(WindowInsetsSides.Top)
                    .asPaddingValues().calculateTopPadding()
            ),
            scaffoldState = scaffoldState,
            topBar = { PublishActivityTopBar(
                onFinish = onFinish,
                publishButtonWidth = publishButtonWidth,
                activitySubmitCheck = activitySubmitCheck,
                context = context,
                activityPictureUriList = activityPictureUriList,
                activityName = activityName,
                activityType = activityType,
                activityParticipantLimit = activityParticipantLimit,
                activityExpectedStartTime = activityExpectedStartTime,
                activityExpectedEndTime = activityExpectedEndTime,
                activityCity = activityCity,
                activityPosition = activityPosition,
                activityLocationDetail = activityLocationDetail,
                activityCategory = activityCategory,
                activityDescription = activityDescription,
                activityCoverUri = activityCoverUri,
                saveButtonClickable = saveButtonClickable,
                kc = keyboardController,
                showProgressBar = swipeRefreshState,
                scope = coroutineScope,
                viewModel = model,
                publishSuccess = publishSuccess
            ) },
            content = publishActivityContent(
                activityPictureUriList = activityPictureUriList,
                contentPadding = contentPadding,
                activityInputModifier = activityInputModifier,
                activityDescription = activityDescription,
                textFieldStyle = textFieldStyle,
                itemColors = inputFieldColors,
                coverPickerLauncher = coverPickerLauncher,
                activityCoverUri = activityCoverUri,
                context = context,
                activityType = activityType,
                launcher = launcher,
                necessaryHintBoxEndPadding = necessaryHintBoxEndPadding,
                activityName = activityName,
                activityParticipantLimitStr = activityParticipantLimitStr,
                activityExpectedStartTime = activityExpectedStartTime,
                activityExpectedEndTime = activityExpectedEndTime,
                activityCity = activityCity,
                activityPosition = activityPosition,
                positionSelectLauncher = positionSelectLauncher,
                activityLocationDetail = activityLocationDetail,
                activityCategory = activityCategory,
                saveButtonClickable = saveButtonClickable,
                textFieldFontSize = textFieldFontSize,
                activityDescriptionMaxLength = textLimit,
                spaceHolderTextPaddingStart = spaceHolderTextPaddingStart,
                spaceHolderTextPaddingTop = spaceHolderTextPaddingTop,
                activityInputIconFontSize = activityInputIconFontSize,
            )
        )
    }
}
