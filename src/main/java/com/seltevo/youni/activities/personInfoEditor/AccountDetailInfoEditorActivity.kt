/*
 * Hosts the profile editor for the signed-in account in Compose. The activity sets the theme and
 * the inset padding, and the screen collects the view model's AccountDetailInfo and picks one of
 * three edit pages by account type. Each page copies the fields it shows into remembered state and
 * edits them through result launchers. Text and choice fields go to a separate item editor
 * activity. Images go through the photo picker, then the crop activity, then an upload in
 * viewModelScope, then an update helper that is given the state. When a result comes back, the
 * page writes the new value into its own state and into the view model's object, then saves that
 * whole object. A page is drawn only once the view model holds a non-null value.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.seltevo.youni.R
import com.seltevo.youni.activities.img.launchCropImgActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.EntityPreviewImageContainer
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.base.GenderUtil
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.Gender
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.StatsBarUtil
import com.seltevo.youni.widget.toastCenter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Hilt entry point whose whole UI is built in onCreate through setContent; it sets no result of
 * its own in the code here.
 */
@AndroidEntryPoint
class AccountDetailInfoEditorActivity : Hilt_AccountDetailInfoEditorActivity() {
    /**
     * Builds the content once; Compose then redraws it from state, so onCreate does no further
     * work for later edits.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                // Called inside setContent, viewModel() uses the activity as its
                // ViewModelStoreOwner, so all three pages and their coroutines share this one
                // instance and it survives configuration changes.
                val accountInfoViewModel = viewModel<AccountDetailInfoEditorViewModel>()
                Surface {
                    // Sets the status bar to white before the screen is drawn, so the top bar of
                    // the screen sits under a white status bar.
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Pads for both the status bar and the navigation bar, so the Scaffold's top
                    // bar and the bottom of the scrolling column are not covered by system bars.
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // The finish reference becomes the back arrow's action, so leaving the editor
                    // closes the activity.
                    AccountDetailInfoEditorScreen(onFinish = ::finish, modifier, accountInfoViewModel)
                }
            }
        }
    }
}

/**
 * The caller's launcher is used, so the caller's result callback runs when the editor closes,
 * whatever the result.
 */
fun launchAccountDetailInfoEditorActivity(context: Context,
                                          launcher: ActivityResultLauncher<Intent>) {
    // The intent carries no extras, so the editor loads everything through its view model rather
    // than from the caller.
    val intent = createAccountDetailInfoEditorActivityIntent(context)
    launcher.launch(intent)
}

/**
 * Explicit intent to the editor activity; shared by the launch helper above and by any caller that
 * builds its own launch.
 */
fun createAccountDetailInfoEditorActivityIntent(context: Context): Intent {
    return Intent(context, AccountDetailInfoEditorActivity::class.java)
}

@Composable
fun AccountDetailInfoEditorScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountDetailInfoEditorViewModel,
) {
    // Remembered so the Scaffold keeps its state across recompositions.
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // collectAsState subscribes to the view model's flow, so the screen recomposes whenever a new
    // AccountDetailInfo is published; while the value is null the content stays empty.
    val accountDetailInfoState = viewModel.accountDetailInfo.collectAsState()

    // The top bar has an empty title and a back arrow on the left; its right action does nothing.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(title = "",
                onLeftClick = ScreenFinishCallback(onFinish),
                onRightClick = ScreenNoOpCallback,
                leftIcon = Icons.Default.ArrowBackIos,)
        },
        content = {paddingValues ->
            val accountDetailInfo = accountDetailInfoState.value
            if (accountDetailInfo != null) {
                // Each account type has its own edit page
                when(accountDetailInfo.account.accType) {
                    // Normal users get the full page, with gender, birthday, college, profession
                    // and certification.
                    AccountType.NormalUser -> {
                        NormalUserEditPage(
                            accountDetailInfo = accountDetailInfo,
                            viewModel = viewModel)
                    }

                    // Organizations can edit the avatar, ycode, signature and background; the name
                    // and college are shown but not edited there.
                    AccountType.Organization ->  {
                        OrgEditPage(
                            accountDetailInfo = accountDetailInfo,
                            viewModel = viewModel
                        )
                    }
                    // Businesses can edit the avatar, ycode, position, signature and background.
                    AccountType.Business -> {
                        BusEditPage(
                            accountDetailInfo = accountDetailInfo,
                            viewModel = viewModel
                        )
                    }

                    // An Unknown account type draws nothing under the top bar.
                    AccountType.Unknown -> {
                    }
                }
            }
        }
    )
}

/**
 * Vertical spacing used above and below the header text, and below the avatar row and the
 * certification text, on all three pages.
 */
val editBaseBottomPadding: Dp = 13.dp
/**
 * Padding handed to every SepLine between the edit tabs.
 */
val editBaseTabPadding: Dp = 14.dp
/**
 * Width part of the background ratio, 438:310. The same pair sets the crop shape and the preview
 * height: 76 dp × 310 / 438 ≈ 53.8 dp.
 */
val backRatioX: Int = 438
/**
 * Height part of the background ratio; changing either value changes both the crop and the preview
 * shape.
 */
val backRatioY: Int = 310

/**
 * Text style of the item names on the edit pages.
 */
fun getBaseTextStyle(): TextStyle = TextStyle(color = Color.Black, fontSize = 14.5.sp)

// Edit page for normal user.
@Composable
fun NormalUserEditPage(
    accountDetailInfo: AccountDetailInfo,
    viewModel: AccountDetailInfoEditorViewModel,
    modifier: Modifier = Modifier,
) {
    // Captured by the launcher callbacks and click handlers for string lookups, toasts and
    // starting activities.
    val context = LocalContext.current

    // remember has no key, so these states keep the values from the first composition. A later
    // value from the flow doesn't reset them, which is why every result handler writes both the
    // state and the view model's object.
    val name = remember { mutableStateOf(accountDetailInfo.name) }
    val gender = remember { mutableStateOf(accountDetailInfo.gender) }
    val birthday = remember { mutableStateOf(accountDetailInfo.birthday) }
    val yCode = remember { mutableStateOf(accountDetailInfo.yCode) }
    // Holds a City; the tab shows its cityName.
    val position = remember {
        mutableStateOf(accountDetailInfo.position)
    }
    // Holds a College; the tab shows its collegeName, and the certification submission copies it.
    val college = remember { mutableStateOf(accountDetailInfo.college) }
    val profession = remember { mutableStateOf(accountDetailInfo.profession) }
    val signature = remember { mutableStateOf(accountDetailInfo.signature) }
    // Changed only by the background update helper after an upload succeeds; the preview reads it.
    val back =
        remember { mutableStateOf(accountDetailInfo.backUrl) }
    // Changed only by the avatar update helper after an upload succeeds; the 125 dp avatar reads
    // it.
    val avatar =
        remember { mutableStateOf(accountDetailInfo.avatarUrl) }
    // Drives the hint text and colour under the avatar, and decides whether a tap on that text
    // opens the certification submission.
    val certificationStatus = remember { mutableStateOf(accountDetailInfo.certificationStatus) }

    /**
     * Callback of the activity, process the return result.
     */
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with no data intent changes nothing.
                val resultData: Intent? = result.data
                if (resultData != null) {
                    // The type comes back as a Serializable and is matched by equality with the
                    // DetailInfoType values. A missing type matches none of the branches below, so
                    // the result is ignored.
                    val type = resultData.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                    // Read for every type, but only the text branch uses it; Position and College
                    // carry a Parcelable instead.
                    val newInfo = resultData.getStringExtra("KEY_NEW_INFO")

                    // Position and College return a parcel under KEY_NEW_OBJ rather than text, so
                    // they are split off here. Every other type needs a non-null newInfo.
                    if (type != null && type != DetailInfoType.Position && type != DetailInfoType.College) {
                        if (newInfo != null) {
                            // Logs the raw text returned by the item editor.
                            Log.d("Edit Result", newInfo)

                            // Every branch follows the same order: update the local state so the
                            // tab redraws, set the field on the view model's object, then save
                            // that whole object.
                            if (type == DetailInfoType.Name) {
                                name.value = newInfo
                                // The field is set on the object the view model already holds, and
                                // that same object is passed to saveAccountDetailInfo on the next
                                // step.
                                viewModel.accountDetailInfo.value?.name = name.value
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            } else if (type == DetailInfoType.Gender) {
                                // The editor was opened with the localized gender label, so it
                                // returns a label too, and GenderUtil maps that text back to a
                                // Gender with the same context.
                                gender.value = GenderUtil.getGenderFromStr(context, newInfo)
                                viewModel.accountDetailInfo.value?.gender = gender.value
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            } else if (type == DetailInfoType.YCode) {
                                // The new code is stored first, and only then is the object marked
                                // as modified, so the saved object carries both changes.
                                yCode.value = newInfo
                                viewModel.accountDetailInfo.value?.yCode = yCode.value
                                // The Youni code can be changed once only.
                                viewModel.accountDetailInfo.value?.setYCodeModified()
                                // One save covers both the new code and the modified flag.
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            } else if (type == DetailInfoType.Profession) {
                                profession.value = newInfo
                                viewModel.accountDetailInfo.value?.profession = profession.value
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            } else if (type == DetailInfoType.Signature) {
                                signature.value = newInfo
                                viewModel.accountDetailInfo.value?.signature = signature.value
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            } else if (type == DetailInfoType.Certification) {
                                // Only a non-empty reply while the status is Uncertified or
                                // CertificationNotPassed changes anything. For example, NotPassed
                                // with a reply becomes CertificationInProcess and is saved;
                                // Certified or InProcess ignores the reply.
                                if (newInfo != "" && (certificationStatus.value == CertificationStatus.Uncertified || certificationStatus.value == CertificationStatus.CertificationNotPassed)) {
                                    // Once the certification is submitted, set the certification status to be in process.
                                    certificationStatus.value = CertificationStatus.CertificationInProcess
                                    viewModel.accountDetailInfo.value?.certificationStatus =
                                        certificationStatus.value
                                    viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                                }
                            }
                        }
                    } else if (type == DetailInfoType.Position) {
                        // Position.
                        val city = resultData.getParcelableExtra<City>("KEY_NEW_OBJ")
                        // A missing City parcel leaves the position unchanged.
                        if (city != null) {
                            position.value = city
                            // The city is stored by copying userInfo with the new city; when
                            // userInfo is null, the safe call leaves it null.
                            viewModel.accountDetailInfo.value?.run { userInfo = userInfo?.copy(city = city) }
                            // Saved even when userInfo was null, so the local position state and
                            // the saved object can differ.
                            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                        }
                    } else if (type == DetailInfoType.College) {
                        // College.
                        val collegeRes =
                            resultData.getParcelableExtra<College>("KEY_NEW_OBJ")
                        // A missing College parcel leaves the college unchanged.
                        if (collegeRes != null) {
                            college.value = collegeRes
                            // College is set directly on the object, unlike position, which is
                            // nested in userInfo.
                            viewModel.accountDetailInfo.value?.college = college.value
                            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                        }
                    }
                }
            }
        }

    /**
     * Callback of the avatar crop activity, process the return result.
     */
    val avatarLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.d("Edit Result", result.resultCode.toString())
            // A cancelled crop, or any result other than RESULT_OK, is only logged.
            if (result.resultCode == Activity.RESULT_OK) {
                // Get the cropped uri
                val data = result.data ?: return@rememberLauncherForActivityResult
                val uri = data.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
                    ?: return@rememberLauncherForActivityResult

                // Logs the local URI of the cropped file before the upload.
                Log.d("AvatarCrop", "Uri: $uri")

                // The upload and the update run in viewModelScope rather than a composition scope,
                // so they are not cancelled if this page leaves composition.
                val coroutineScope = viewModel.viewModelScope
                // viewModelScope runs on the main dispatcher, so the toast and the state write
                // after the suspend upload happen on the main thread.
                coroutineScope.launch {
                    // Upload the cropped image to the oss.
                    val uploadResult = OssManager.getInstance().putObjectFromUri(
                        context,
                        uri,
                        AccountUtil.getSelfAccount()
                    )
                    // Only a successful upload reaches the update helper; a failure shows a toast
                    // and the avatar state keeps its old URL.
                    if (uploadResult.success) {
                        Log.d("AvatarCrop", "Url: ${uploadResult.accessUrl}")

                        // The avatar state is handed over so the update can set the new URL.
                        updateNormalUserAvatar(
                            viewModel,
                            uploadResult,
                            context,
                            uri,
                            avatar
                        )
                    } else {
                        // A failed upload shows the avatar failure hint and makes no other change.
                        toastCenter(
                            context,
                            context.getString(R.string.edit_avatar_img_upload_fail_hint)
                        )
                    }
                }
            }
        }

    /**
     * Callback of the background crop activity, process the return result.
     */
    val backgroundLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.d("Edit Result", result.resultCode.toString())
            // Same flow as the avatar callback, except for the log tag, the failure hint, the
            // update helper and the state it is given.
            if (result.resultCode == Activity.RESULT_OK) {
                // Get the cropped uri
                val data = result.data ?: return@rememberLauncherForActivityResult
                val uri = data.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
                    ?: return@rememberLauncherForActivityResult

                // Logs the local URI of the cropped background file.
                Log.d("BackgroundCrop", "Uri: $uri")

                val coroutineScope = viewModel.viewModelScope
                // Kept in viewModelScope like the avatar upload, so leaving the page doesn't
                // cancel a background upload that is still running.
                coroutineScope.launch {
                    // Upload the cropped image to the oss.
                    val uploadResult = OssManager.getInstance().putObjectFromUri(
                        context,
                        uri,
                        AccountUtil.getSelfAccount()
                    )
                    // Only a successful upload hands the URL to the background helper; a failure
                    // leaves the back state as it was.
                    if (uploadResult.success) {
                        Log.d("BackgroundCrop", "Url: ${uploadResult.accessUrl}")

                        // The back state is passed in so the helper can set the new URL that the
                        // 76 dp preview reads.
                        updateNormalUserBackground(
                            viewModel,
                            uploadResult,
                            context,
                            uri,
                            back
                        )
                    } else {
                        // A failed upload shows the background failure hint.
                        toastCenter(
                            context,
                            context.getString(R.string.edit_background_img_upload_fail_hint)
                        )
                    }
                }
            }
        }

    /**
     * Picks an image for the avatar and passes it on to the crop activity.
     */
    val pickAvatarMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // A picked image goes straight on to cropping; it is not uploaded uncropped.
                Log.d("AvatarPicker", "Selected URI: $uri")
                // The 1 and 1 ratio makes the crop square, matching the round avatar container;
                // the crop result comes back to avatarLauncher.
                launchCropImgActivity(
                    context,
                    uri,
                    avatarLauncher,
                    true,
                    1,
                    1
                )
            } else {
                // The picker returns null when the user leaves it without picking, and this is
                // only logged.
                Log.d("AvatarPicker", "No media selected")
            }
        }

    /**
     * Picks an image for the background and passes it on to the crop activity.
     */
    val pickBackgroundMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Logs the URI the picker returned for the background.
                Log.d("BackgroundPicker", "Selected URI: $uri")
                // Crops to backRatioX:backRatioY (438:310), the shape the preview draws; the crop
                // result comes back to backgroundLauncher.
                launchCropImgActivity(
                    context,
                    uri,
                    backgroundLauncher,
                    true,
                    backRatioX,
                    backRatioY
                )
            } else {
                // Leaving the picker without a choice only logs.
                Log.d("BackgroundPicker", "No media selected")
            }
        }

    // The grey card-flow colour fills the screen. The white column only wraps its content, so the
    // grey shows below the last tab.
    Box(
        Modifier
            .fillMaxSize()
            .background(baseCardFlowBackgroundColor)
    ) {
        // The column scrolls, so all tabs stay reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Defaults to the red not-certified hint. It stays that way for Uncertified and for
            // any status that the chain below doesn't match.
            var certificationStatusHint = stringResource(R.string.not_certificated_hint)
            var certificationStatusColor = TextStyle(
                color = Color(0xFFFF2742),
                fontSize = 19.sp,
                fontWeight = FontWeight.W400
            )

            // The callback function when the certification status text is clicked.
            val onCertificationStatusTextClick: () -> Unit = {
                if (certificationStatus.value == CertificationStatus.Uncertified || certificationStatus.value == CertificationStatus.CertificationNotPassed) {
                    // The submission object carries the account type and the current status, then
                    // the current college and profession, so the certification editor starts from
                    // what this page shows.
                    val type = DetailInfoType.Certification
                    val certificationSubmitObj = CertificationSubmitObj(
                        accountDetailInfo.account.accType,
                        certificationStatus.value
                    )
                    certificationSubmitObj.college =
                        college.value
                    certificationSubmitObj.profession =
                        profession.value
                    // The current value is passed as an empty string; the reply comes back to the
                    // shared launcher's Certification branch.
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        "",
                        certificationSubmitObj
                    )
                }
            }

            // Picks the text and colour from the status. InProcess is green, Certified is blue,
            // and NotPassed keeps red but with its own text. All of them use 19 sp, W400.
            if (certificationStatus.value == CertificationStatus.CertificationInProcess) {
                certificationStatusHint = stringResource(R.string.certification_in_process_hint)
                certificationStatusColor =
                    TextStyle(color = Color(0xFF50D496), fontSize = 19.sp, fontWeight = FontWeight.W400)
            } else if (certificationStatus.value == CertificationStatus.Certified) {
                certificationStatusHint = stringResource(R.string.certificated_hint)
                certificationStatusColor = TextStyle(
                    color = Color(0xFF629AFF),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.W400
                )
            } else if (certificationStatus.value == CertificationStatus.CertificationNotPassed) {
                certificationStatusHint = stringResource(R.string.certification_not_pass_hint)
                certificationStatusColor = TextStyle(
                    color = Color(0xFFFF2742),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.W400
                )
            }

            // Header text at 21 sp, with the shared vertical padding.
            Text(
                text = stringResource(R.string.edit_hint_message),
                modifier = Modifier.padding(top = editBaseBottomPadding, bottom = editBaseBottomPadding),
                style = TextStyle(fontSize = 21.sp, fontWeight = FontWeight.W500)
            )

            // Avatar.
            val interactionSource = remember { MutableInteractionSource() }
            // Tapping the avatar opens the image-only photo picker, and indication = null removes
            // the press ripple.
            Row(
                modifier = Modifier
                    .padding(bottom = editBaseBottomPadding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null, // No click indication.
                        onClick = {
                            // Launch the photo picker for images only.
                            pickAvatarMedia.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly
                                )
                            )
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Reads the avatar state, so the image changes as soon as the update helper writes
                // a new URL.
                AvatarImageContainer(
                    imgUrl = avatar.value,
                    size = 125.dp
                )
            }

            // Certification status.
            Text(
                text = certificationStatusHint,
                modifier = Modifier
                    .padding(bottom = editBaseBottomPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onCertificationStatusTextClick() }
                    ),
                style = certificationStatusColor
            )

            // Name.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_name)) },
                { Text(text = CharacterUtil.cutIfExpand(name.value, 24)) },
                {
                    // The current name is passed as the starting text; the reply comes back to the
                    // Name branch of the launcher.
                    val type = DetailInfoType.Name
                    // Every text field is edited in the same item editor activity, selected by
                    // DetailInfoType.
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        name.value
                    )
                }
            )
            // Same separator padding between every pair of tabs.
            SepLine(padding = editBaseTabPadding)

            // Gender.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_gender)) },
                { Text(text = GenderUtil.getGenderStr(context, gender.value)) },
                {
                    // Passes the localized label rather than the enum, and the Gender branch
                    // converts the reply back from text.
                    val type = DetailInfoType.Gender
                    // The Gender result arrives through the same launcher as the other text
                    // fields.
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        GenderUtil.getGenderStr(context, gender.value)
                    )
                }
            )
            // Separates gender from birthday.
            SepLine(padding = editBaseTabPadding)

            // Birthday.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_birthday)) },
                { Text(text = DateUtil.convertDateToDateString(birthday.value)) },
                {
                    // The picked date arrives as epoch milliseconds and is formatted with DateUtil
                    // before the check.
                    val onChoose: (Long) -> Unit = { newTimeMillis ->
                        val date = Date(newTimeMillis)
                        val newDateStr = DateUtil.convertDateToDateString(date)

                        // Check the validation of the birthday.
                        if (DateUtil.isBirthdayValid(newDateStr)) {
                            // The picked date is checked through its string form, and only a valid
                            // birthday is sent to the server, then stored and saved. Otherwise the
                            // old birthday stays and a hint toast is shown.
                            NormalUserBirthdayChooser(viewModel, context, birthday)(newTimeMillis)
                        } else {
                            // An invalid date shows the format hint and leaves the birthday state
                            // untouched.
                            toastCenter(
                                context,
                                context.getString(R.string.edit_birthday_wrong_format_hint)
                            )
                        }
                    }
                    // Closing the dialog runs NormalUserCancelCallback and leaves the birthday as
                    // it was.
                    val onCancel: () -> Unit = NormalUserCancelCallback

                    // A new dialog is built on every tap, with the units labelled for year, month
                    // and day; the two unused unit labels are empty.
                    val cardDatePickerDialogBuilder = CardDatePickerDialog
                        .builder(context)
                        .setTitle(context.getString(R.string.edit_birthday_hint))
                        // Year, month and day.
                        .setDisplayType(0, 1, 2)
                        .showBackNow(false)
                        .showDateLabel(true)
                        .showFocusDateInfo(false)
                        .setLabelText("年", "月", "日", "", "")
                        .setOnChoose("确定", onChoose)
                        .setOnCancel("关闭", onCancel)
                        .build()
                    // Showing the dialog is the last step of the tap; the result arrives later
                    // through onChoose.
                    cardDatePickerDialogBuilder.show()
                }
            )
            // Separates birthday from the ycode tab.
            SepLine(padding = editBaseTabPadding)

            // yCode.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_ycode)) },
                { Text(text = yCode.value) },
                {
                    // If the YCode has been changed, it cannot be modified.
                    if (accountDetailInfo.isYCodeModified) {
                        // Shown instead of opening the editor once isYCodeModified is set on the
                        // object given to this page.
                        toastCenter(context, context.getString(R.string.edit_ycode_modified_hint))
                    } else {
                        // The ycode can be opened in the editor only while it is unmodified; the
                        // reply then marks it modified in the launcher.
                        val type = DetailInfoType.YCode
                        launchAccountDetailInfoItemEditorActivity(
                            context,
                            launcher,
                            type,
                            yCode.value
                        )
                    }
                }
            )
            // Separates ycode from position.
            SepLine(padding = editBaseTabPadding)

            // Position.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_position)) },
                { Text(text = position.value.cityName) },
                {
                    // Go to another activity
                    val type = DetailInfoType.Position
                    // No text is passed; the editor returns a City parcel, which the Position
                    // branch handles.
                    launchAccountDetailInfoItemEditorActivity(context, launcher, type, "")
                }
            )
            // Separates position from college.
            SepLine(padding = editBaseTabPadding)

            // College.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_college)) },
                { Text(text = college.value.collegeName) },
                {
                    // Go to another activity
                    val type = DetailInfoType.College
                    // No text is passed; the reply is a College parcel under KEY_NEW_OBJ.
                    launchAccountDetailInfoItemEditorActivity(context, launcher, type, "")
                }
            )
            // Separates college from profession.
            SepLine(padding = editBaseTabPadding)

            // Profession.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_profession)) },
                { Text(text = CharacterUtil.cutIfExpand(profession.value, 24)) },
                {
                    // The full profession goes to the editor, while the tab shows it cut to 24
                    // with cutIfExpand.
                    val type = DetailInfoType.Profession
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        profession.value
                    )
                }
            )
            // Separates profession from signature.
            SepLine(padding = editBaseTabPadding)

            // Signature.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_signature)) },
                { Text(text = CharacterUtil.cutIfExpand(signature.value.split("\n")[0], 30)) },
                {
                    // The editor gets the whole signature, while the tab shows only its first line
                    // cut to 30; "a\nb" shows as "a".
                    val type = DetailInfoType.Signature
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        signature.value
                    )
                }
            )
            // Separates signature from the background tab.
            SepLine(padding = editBaseTabPadding)

            // Background.
            EditItemTab(
                { Text(text = stringResource(R.string.edit_item_background)) },
                {
                    // The ratio of the width to the height is backRatioX/backRatioY.
                    val cardWidth = 76.dp
                    // 76 / 438 × 310 ≈ 53.79, so the preview is 76 × about 53.8 dp, the same shape
                    // as the background crop.
                    val cardHeight = (76.0 / backRatioX * backRatioY).dp
                    // Reads the back state, so the preview changes once the background helper
                    // stores the uploaded URL.
                    EntityPreviewImageContainer(
                        imgUrl = back.value,
                        width = cardWidth,
                        height = cardHeight
                    )
                },
                {
                    // Same picker-then-crop chain as the avatar, ending in backgroundLauncher.
                    pickBackgroundMedia.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            )
        }
    }
}

@Composable
fun OrgEditPage(
    accountDetailInfo: AccountDetailInfo,
    viewModel: AccountDetailInfoEditorViewModel,
    modifier: Modifier = Modifier
) {
    // Used for the toasts, the picker-to-crop launch and the upload call inside the callbacks.
    val context = LocalContext.current
    // The name is a plain value, not state; this page never edits it, and tapping its tab only
    // shows a toast.
    val name = accountDetailInfo.name
    // remember without a key keeps the first value; the YCode branch below updates it.
    val yCodeState = remember { mutableStateOf(accountDetailInfo.yCode) }
    // Holds the college shown on the college tab; this page never changes it.
    val orgState = remember { mutableStateOf(accountDetailInfo.college) }
    // Updated by the Signature branch of the launcher below.
    val signatureState = remember { mutableStateOf(accountDetailInfo.signature) }
    // Written only by the background update helper.
    val backUrlState = remember { mutableStateOf(accountDetailInfo.backUrl) }
    // Written only by the avatar update helper.
    val avatarUrlState = remember { mutableStateOf(accountDetailInfo.avatarUrl) }
    // Handles only YCode and Signature replies. Position and College are skipped on purpose, and
    // any other type, or a missing type or text, changes nothing.
    val launchAccountDetailInfoItemEditorActivityLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            // A result other than RESULT_OK is dropped without a log.
            if (it.resultCode == Activity.RESULT_OK) {
                // Each let skips the rest when the data, the type or the text is missing.
                it.data?.let { resultIntent ->
                    resultIntent.getSerializableExtra("KEY_DETAIL_INFO_TYPE")?.let { itemType ->
                        when (itemType) {
                            // These two types return parcels, not text, and this page has nothing
                            // to store for them.
                            DetailInfoType.Position,
                            DetailInfoType.College -> {}

                            else -> {
                                // Only text replies get this far; the log and the update run only
                                // when the text is present.
                                resultIntent.getStringExtra("KEY_NEW_INFO")?.let { newInfo ->
                                    Log.d("Edit Result", newInfo)
                                    // The inner when handles the two editable text fields; other
                                    // types fall into the empty else.
                                    when (itemType) {
                                        // Code first, then the modified flag, then one save, so
                                        // the tab is locked after a single change.
                                        DetailInfoType.YCode -> {
                                            yCodeState.value = newInfo
                                            viewModel.accountDetailInfo.value?.yCode =
                                                yCodeState.value
                                            viewModel.accountDetailInfo.value?.setYCodeModified()
                                            viewModel.saveAccountDetailInfo(
                                                viewModel.accountDetailInfo.value!!
                                            )
                                        }

                                        // The state is updated so the tab redraws; the view model
                                        // object is then changed and saved.
                                        DetailInfoType.Signature -> {
                                            signatureState.value = newInfo
                                            viewModel.accountDetailInfo.value?.signature =
                                                signatureState.value
                                            viewModel.saveAccountDetailInfo(
                                                viewModel.accountDetailInfo.value!!
                                            )
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    // Avatar crop callback for organizations, in the same order as the other pages: check
    // RESULT_OK, read the URI, upload, then call the update helper or show the failure toast.
    val launchAccountDetailInfoAvatarCropActivity =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            Log.d("Edit Result", result.resultCode.toString())
            // Any result other than RESULT_OK stops after the log.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val newImageUri: Uri? = data.getParcelableExtra("KEY_CROPPED_IMG_URI")
                    // A missing cropped URI ends the callback without a toast.
                    if (newImageUri != null) {
                        Log.d("AvatarCrop", "Uri: $newImageUri")
                        // The upload, the server update, the state update and the save run inside
                        // viewModelScope.
                        viewModel.viewModelScope.launch {
                            // Suspends until the upload under the signed-in account finishes.
                            val uploadResult =
                                OssManager.getInstance()
                                    .putObjectFromUri(
                                        context,
                                        newImageUri,
                                        AccountUtil.selfAccount,
                                    )
                            // Only success reaches updateOrgAvatar with the avatar state; a
                            // failure leaves that state as it was.
                            if (uploadResult.success) {
                                Log.d("AvatarCrop", "Url: ${uploadResult.accessUrl}")
                                updateOrgAvatar(viewModel, uploadResult, context, newImageUri, avatarUrlState)
                            } else {
                                // A failed upload shows the avatar failure hint on the main
                                // thread, because viewModelScope runs on the main dispatcher.
                                toastCenter(
                                    context,
                                    context.getString(R.string.edit_avatar_img_upload_fail_hint),
                                )
                            }
                        }
                    }
                }
            }
        }
    // Background crop callback, the same as the avatar one except for the tag, the helper and the
    // failure hint.
    val launchAccountDetailInfoBackCropActivity =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            Log.d("Edit Result", result.resultCode.toString())
            // Any result other than RESULT_OK only logs.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val newImageUri: Uri? = data.getParcelableExtra("KEY_CROPPED_IMG_URI")
                    // A missing URI stops the callback without a toast.
                    if (newImageUri != null) {
                        Log.d("BackgroundCrop", "Uri: $newImageUri")
                        // Runs in viewModelScope, so the upload outlives this page's composition.
                        viewModel.viewModelScope.launch {
                            val uploadResult =
                                OssManager.getInstance()
                                    .putObjectFromUri(
                                        context,
                                        newImageUri,
                                        AccountUtil.selfAccount,
                                    )
                            if (uploadResult.success) {
                                Log.d("BackgroundCrop", "Url: ${uploadResult.accessUrl}")
                                // The background state is given to the helper, so the 76 dp
                                // preview shows the new URL once it is set.
                                updateOrgBackground(viewModel, uploadResult, context, newImageUri, backUrlState)
                            } else {
                                // A failed upload shows the background failure hint.
                                toastCenter(
                                    context,
                                    context.getString(R.string.edit_background_img_upload_fail_hint),
                                )
                            }
                        }
                    }
                }
            }
        }
    // The picker's URI goes to the crop with ratio 1:1; the crop answers through the avatar crop
    // launcher.
    val launchAccountDetailInfoAvatarImagePicker =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri != null) {
                Log.d("AvatarPicker", "Selected URI: $uri")
                // The crop result comes back through launchAccountDetailInfoAvatarCropActivity.
                launchCropImgActivity(
                    context,
                    uri,
                    launchAccountDetailInfoAvatarCropActivity,
                    true,
                    1,
                    1,
                )
            } else {
                Log.d("AvatarPicker", "No media selected")
            }
        }
    // The background picker for organizations; a picked image goes straight to the crop.
    val launchAccountDetailInfoBackImagePicker =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri != null) {
                // Logs the picked URI before the crop is started.
                Log.d("BackgroundPicker", "Selected URI: $uri")
                // The crop ratio comes from backRatioX and backRatioY. These are the same
                // values the preview uses to size its height, so the preview matches the cropped
                // shape.
                launchCropImgActivity(
                    context,
                    uri,
                    launchAccountDetailInfoBackCropActivity,
                    true,
                    backRatioX,
                    backRatioY,
                )
            } else {
                // A null URI means nothing was picked.
                Log.d("BackgroundPicker", "No media selected")
            }
        }

    // Grey full-screen backdrop with the white scrolling column at its top start.
    Box(
        modifier = Modifier.fillMaxSize().background(baseCardFlowBackgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // The column wraps its content and scrolls, centring the avatar, the hints and the tabs
        // horizontally.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Organization header text at 21 sp, W500.
            Text(
                text =
                    stringResource(id = R.string.edit_hint_org_message),
                modifier =
                    Modifier.padding(
                        top = editBaseBottomPadding,
                        bottom = editBaseBottomPadding,
                    ),
                style =
                    TextStyle(
                        fontSize = 21.sp,
                        fontWeight = FontWeight.W500,
                    ),
            )
            // A tap anywhere on the avatar row opens the image-only picker, with no ripple.
            Row(
                modifier =
                    Modifier.padding(
                        bottom = editBaseBottomPadding,
                    ).clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                    ) {
                        // Launches the picker registered above, which leads on to the square crop.
                        launchAccountDetailInfoAvatarImagePicker.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) { AvatarImageContainer(imgUrl = avatarUrlState.value, size = 125.dp) }
            // Always shows the blue certified hint, whatever the certification status is, and has
            // no click action.
            Text(
                text =
                    stringResource(
                        id = R.string.certificated_hint,
                    ),
                modifier =
                    Modifier.padding(
                        bottom = editBaseBottomPadding,
                    ),
                style = TextStyle(color = Color(0xFF629AFF), fontSize = 19.sp, fontWeight = FontWeight.W400),
            )
            // The name tab only explains with a toast that the name can't be changed here.
            EditItemTab(
                leftComposable = { Text(text = stringResource(id = R.string.name)) },
                rightComposable = {
                    Text(text = CharacterUtil.cutIfExpand(name, 24))
                },
                onTabClick = {
                    toastCenter(context, context.getString(R.string.edit_ob_name_modify_hint))
                },
            )
            // Separator padding is shared through editBaseTabPadding.
            SepLine(padding = editBaseTabPadding)
            // The ycode is shown under the school code label; after one change the tab shows a
            // toast instead.
            EditItemTab(
                leftComposable = { Text(text = stringResource(id = R.string.school_code)) },
                rightComposable = { Text(text = yCodeState.value) },
                onTabClick = {
                    if (accountDetailInfo.isYCodeModified) {
                        // Checks the flag on the object given to this page, not on the local
                        // state.
                        toastCenter(context, context.getString(R.string.edit_ycode_modified_hint))
                    } else {
                        // Opens the item editor with the current code; the reply goes to the YCode
                        // branch.
                        launchAccountDetailInfoItemEditorActivity(
                            context,
                            launchAccountDetailInfoItemEditorActivityLauncher,
                            DetailInfoType.YCode,
                            yCodeState.value,
                        )
                    }
                },
            )
            // Separates the code tab from the college tab.
            SepLine(padding = editBaseTabPadding)
            // The college is shown read-only; its tap runs OrgEditPageNoOpAction.
            EditItemTab(
                leftComposable = { Text(text = stringResource(id = R.string.college)) },
                rightComposable = {
                    Text(
                        text = orgState.value.collegeName,
                    )
                },
                onTabClick = OrgEditPageNoOpAction,
            )
            // Separates college from signature.
            SepLine(padding = editBaseTabPadding)
            // Shows the first line of the signature cut to 30, while the editor gets the full
            // text.
            EditItemTab(
                leftComposable = { Text(text = stringResource(id = R.string.signature)) },
                rightComposable = {
                    Text(
                        text = CharacterUtil.cutIfExpand(signatureState.value.split("\n")[0], 30),
                    )
                },
                onTabClick = {
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launchAccountDetailInfoItemEditorActivityLauncher,
                        DetailInfoType.Signature,
                        signatureState.value,
                    )
                },
            )
            // Separates signature from background.
            SepLine(padding = editBaseTabPadding)
            // The preview is 76 × (76 / 438 × 310) ≈ 76 × 53.8 dp, converted through Float to Dp.
            EditItemTab(
                leftComposable = { Text(text = stringResource(id = R.string.background_image)) },
                rightComposable = {
                    // Preview keeps the background's crop aspect ratio
                    EntityPreviewImageContainer(
                        imgUrl = backUrlState.value,
                        width = 76.dp,
                        height = ((76.0 / backRatioX) * backRatioY).toFloat().dp,
                    )
                },
                onTabClick = {
                    launchAccountDetailInfoBackImagePicker.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    )
                },
            )
        }
    }
}

// Edit page of a business account: avatar, name, ycode, position, signature and background.
@Composable
fun BusEditPage(
    accountDetailInfo: AccountDetailInfo, viewModel: AccountDetailInfoEditorViewModel,
    modifier: Modifier = Modifier
) {
    // Used by the callbacks and click handlers for toasts, launches and uploads.
    val context = LocalContext.current
    // A plain value; the business name tab only shows a toast.
    val name = accountDetailInfo.name
    // The first-composition ycode, updated by the launcher's YCode branch.
    val yCodeState = remember { mutableStateOf(accountDetailInfo.yCode) }
    // A City shown by its cityName; the Position branch replaces it.
    val positionState = remember { mutableStateOf(accountDetailInfo.position) }
    // Updated by the Signature branch.
    val signatureState = remember { mutableStateOf(accountDetailInfo.signature) }
    // Written by the background update helper.
    val backUrlState = remember { mutableStateOf(accountDetailInfo.backUrl) }
    // Written by the avatar update helper.
    val avatarUrlState = remember { mutableStateOf(accountDetailInfo.avatarUrl) }
    // The launchers are chained. Picking an avatar (pickAvatarMedia) starts the crop activity, and
    // the crop returns to avatarLauncher. A background pick (pickBackgroundMedia) returns
    // through backgroundLauncher.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // Non-null here because the condition above checked result.data.
            val data = result.data!!
            // Matched by equality against the DetailInfoType values.
            val typeRef = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
            val newInfo = data.getStringExtra("KEY_NEW_INFO")
            // A text reply needs a type other than Position or College and a non-null text. A
            // College reply, or a text type with no text, matches neither branch and is ignored.
            if (typeRef != null && typeRef != DetailInfoType.Position
                && typeRef != DetailInfoType.College && newInfo != null
            ) {
                // Logs the raw reply text.
                Log.d("Edit Result", newInfo)
                // Code, then modified flag, then one save; the ycode tab locks after this.
                if (typeRef == DetailInfoType.YCode) {
                    yCodeState.value = newInfo
                    viewModel.accountDetailInfo.value?.yCode = yCodeState.value
                    viewModel.accountDetailInfo.value?.setYCodeModified()
                    viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                } else if (typeRef == DetailInfoType.Signature) {
                    // The signature is updated in the state, then on the view model object, then
                    // saved.
                    signatureState.value = newInfo
                    viewModel.accountDetailInfo.value?.signature = signatureState.value
                    viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                }
            } else if (typeRef == DetailInfoType.Position) {
                // Position replies carry a City parcel under KEY_NEW_OBJ; a missing one changes
                // nothing.
                val city = data.getParcelableExtra<City>("KEY_NEW_OBJ")
                city?.let {
                    // The tab redraws from this state before the save.
                    positionState.value = it
                    // A business stores the city inside busInfo through copy; when busInfo is
                    // null, the safe call leaves it null.
                    viewModel.accountDetailInfo.value?.run { busInfo = busInfo?.copy(city = it) }
                    // Saves the object whether or not busInfo was present.
                    viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                }
            }
        }
    }
    // Business avatar crop callback: check RESULT_OK and data, read the URI, upload, then update
    // or show a toast.
    val avatarLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("Edit Result", result.resultCode.toString())
        // Data is checked here, so the !! on the next step reads a value already tested.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val img = result.data!!.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
            // A missing cropped URI ends without a toast.
            if (img != null) {
                Log.d("AvatarCrop", "Uri: $img")
                // viewModelScope keeps the upload running even if the page leaves composition.
                viewModel.viewModelScope.launch {
                    // Suspends while the cropped file uploads under the signed-in account.
                    val uploadResult = OssManager.getInstance().putObjectFromUri(
                        context, img, AccountUtil.getSelfAccount()
                    )
                    // Only success reaches updateBusAvatar along with avatarUrlState.
                    if (uploadResult.success) {
                        Log.d("AvatarCrop", "Url: " + uploadResult.accessUrl)
                        // The shown avatar changes only after the server accepts the new URL, so
                        // a refused change keeps the old image.
                        updateBusAvatar(viewModel, uploadResult, context, img, avatarUrlState)
                    } else {
                        // A failed upload shows the avatar hint on the main thread.
                        toastCenter(
                            context, context.getString(R.string.edit_avatar_img_upload_fail_hint)
                        )
                    }
                }
            }
        }
    }
    // The background version of the callback above, with its own tag, helper and failure hint.
    val backgroundLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("Edit Result", result.resultCode.toString())
        // Same guard on RESULT_OK and non-null data.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val img = result.data!!.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
            // A missing URI ends without a toast.
            if (img != null) {
                Log.d("BackgroundCrop", "Uri: $img")
                // Launched in viewModelScope so the upload is not tied to the composition.
                viewModel.viewModelScope.launch {
                    val uploadResult = OssManager.getInstance().putObjectFromUri(
                        context, img, AccountUtil.getSelfAccount()
                    )
                    // Success hands the URL and backUrlState to updateBusBackground.
                    if (uploadResult.success) {
                        Log.d("BackgroundCrop", "Url: " + uploadResult.accessUrl)
                        updateBusBackground(viewModel, uploadResult, context, img, backUrlState)
                    } else {
                        // A failed upload shows the background failure hint.
                        toastCenter(
                            context, context.getString(R.string.edit_background_img_upload_fail_hint)
                        )
                    }
                }
            }
        }
    }
    // The image chosen for the avatar is sent to the square 1:1 crop.
    val pickAvatarMedia = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            Log.d("AvatarPicker", "Selected URI: $uri")
            // The crop answers through avatarLauncher.
            launchCropImgActivity(
                context, uri, avatarLauncher, true,
                1, 1
            )
        } else {
            // A null URI means the picker closed without a choice.
            Log.d("AvatarPicker", "No media selected")
        }
    }
    // The chosen background goes to the crop in the 438:310 shape.
    val pickBackgroundMedia = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            Log.d("BackgroundPicker", "Selected URI: $uri")
            // The crop answers through backgroundLauncher.
            launchCropImgActivity(
                context, uri, backgroundLauncher, true, backRatioX, backRatioY
            )
        } else {
            // Only logs when nothing was picked.
            Log.d("BackgroundPicker", "No media selected")
        }
    }

    // Grey backdrop filling the screen; the white column sits on top.
    Box (
        modifier = Modifier.fillMaxSize()
            .background(baseCardFlowBackgroundColor)
    ) {
        // The column scrolls and centres its items horizontally.
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Business header text at 21 sp, W500.
            Text(
                text = stringResource(R.string.edit_hint_bus_message),
                modifier = Modifier.padding(
                    top = editBaseBottomPadding, bottom = editBaseBottomPadding
                ), style = TextStyle(fontSize = 21.sp, fontWeight = FontWeight.W500)
            )
            // The avatar row opens the image picker on tap, with no ripple.
            Row(
                modifier = Modifier.padding(bottom = editBaseBottomPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                            pickAvatarMedia.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                    },
                verticalAlignment = Alignment.Top
            ) {
                // Reads avatarUrlState, so the image changes when the helper stores the new URL.
                AvatarImageContainer(avatarUrlState.value, size = 125.dp)
            }
            // Always shows the blue certified hint, with no click action.
            Text(
                text = stringResource(R.string.certificated_hint),
                modifier = Modifier.padding(bottom = editBaseBottomPadding),
                style = TextStyle(
                    color = Color(0xFF629AFF), fontSize = 19.sp,
                    fontWeight = FontWeight.W400
                )
            )
            // Labels on this page use getBaseTextStyle, black 14.5 sp, and every tab passes
            // showIcon = true.
            EditItemTab(
                leftComposable = {
                    Text(
                        text = stringResource(R.string.edit_item_ob_name),
                        style = getBaseTextStyle()
                    )
                },
                rightComposable = {
                    Text(
                        text = CharacterUtil.cutIfExpand(name, 24)
                    )
                },
                onTabClick = {
                    toastCenter(
                        context, context.getString(R.string.edit_ob_name_modify_hint)
                    )
                }, showIcon = true
            )
            SepLine(padding = editBaseTabPadding)
            // After one change, the ycode tab shows a toast instead of opening the editor.
            EditItemTab(
                leftComposable = {
                    Text(
                        text = stringResource(R.string.edit_item_ycode),
                        style = getBaseTextStyle()
                    )
                },
                rightComposable = {
                    Text(
                        text = yCodeState.value
                    )
                },
                onTabClick = {
                    if (accountDetailInfo.isYCodeModified) {
                        // The check reads isYCodeModified from the object given to this page.
                        toastCenter(
                            context, context.getString(R.string.edit_ycode_modified_hint)
                        )
                    } else {
                        // The reply returns to the launcher's YCode branch.
                        launchAccountDetailInfoItemEditorActivity(
                            context, launcher, DetailInfoType.YCode,
                            yCodeState.value
                        )
                    }
                }, showIcon = true
            )
            SepLine(padding = editBaseTabPadding)
            // Position opens the editor with no text; the reply is a City parcel.
            EditItemTab(
                leftComposable = {
                    Text(
                        text = stringResource(R.string.edit_item_position),
                        style = getBaseTextStyle()
                    )
                },
                rightComposable = {
                    Text(
                        text = positionState.value.cityName
                    )
                },
                onTabClick = {
                    launchAccountDetailInfoItemEditorActivity(
                        context, launcher, DetailInfoType.Position, ""
                    )
                }, showIcon = true
            )
            SepLine(padding = editBaseTabPadding)
            // Shows the first line of the signature cut to 30; the editor receives the whole
            // signature.
            EditItemTab(
                leftComposable = {
                    Text(
                        text = stringResource(R.string.edit_item_signature),
                        style = getBaseTextStyle()
                    )
                },
                rightComposable = {
                    Text(
                        text = CharacterUtil.cutIfExpand(
                            signatureState.value.split("\n")[0],
                            30
                        )
                    )
                },
                onTabClick = {
                    launchAccountDetailInfoItemEditorActivity(
                        context, launcher, DetailInfoType.Signature,
                        signatureState.value
                    )
                }, showIcon = true
            )
            // Separates signature from background.
            SepLine(padding = editBaseTabPadding)
            // The preview height is 76 / 438 × 310 ≈ 53.8 dp, which matches the crop shape.
            EditItemTab(
                leftComposable = {
                    Text(
                        text = stringResource(R.string.edit_item_background),
                        style = getBaseTextStyle()
                    )
                },
                rightComposable = {
                    EntityPreviewImageContainer(
                        backUrlState.value, size = 76.dp,
                        height = (76.0 / backRatioX * backRatioY).toFloat().dp
                    )
                },
                onTabClick = {
                    pickBackgroundMedia.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }, showIcon = true
            )
        }
    }
}

// Small state readers and writers used by the business, normal user and organization
// edit pages to read and update their text, city, gender, date, college and
// certification fields.

private fun getBusEditPage58(state: MutableState<String>): String = state.value

/**
 * Returns the current City, or null; reading value inside a composable makes that composable
 * recompose when the state changes.
 */
private fun getBusEditPage61(state: MutableState<City?>): City? = state.value

/**
 * Returns the text held in the state.
 */
private fun getBusEditPage64(state: MutableState<String>): String = state.value

/**
 * A public reader of a String state.
 */
fun getBusEditPage67(state: MutableState<String>): String = state.value

/**
 * A public reader of a String state, like the one above.
 */
fun getBusEditPage70(state: MutableState<String>): String = state.value

/**
 * Writing value makes every composable that reads this state recompose; with the default
 * structural policy, writing an equal string does not.
 */
private fun setNormalUserEditPage2(state: MutableState<String>, value: String) { state.value = value }

/**
 * Writes a non-null Gender into a state that also allows null.
 */
private fun setNormalUserEditPage5(state: MutableState<Gender?>, value: Gender) { state.value = value }

/**
 * Public writer for a nullable Date state; only non-null dates are accepted.
 */
fun setNormalUserEditPage8(state: MutableState<Date?>, value: Date) { state.value = value }

/**
 * Replaces the String held by the state.
 */
private fun setNormalUserEditPage11(state: MutableState<String>, value: String) { state.value = value }

/**
 * Stores a non-null City into a state that allows null.
 */
private fun setNormalUserEditPage14(state: MutableState<City?>, value: City) { state.value = value }

/**
 * Stores a non-null College into a nullable state.
 */
private fun setNormalUserEditPage17(state: MutableState<College?>, value: College) { state.value = value }

/**
 * Replaces the String held by the state.
 */
private fun setNormalUserEditPage20(state: MutableState<String>, value: String) { state.value = value }

/**
 * Replaces the String held by the state.
 */
private fun setNormalUserEditPage23(state: MutableState<String>, value: String) { state.value = value }

/**
 * A public String setter.
 */
fun setNormalUserEditPage26(state: MutableState<String>, value: String) { state.value = value }

/**
 * A public String setter.
 */
fun setNormalUserEditPage29(state: MutableState<String>, value: String) { state.value = value }

/**
 * Stores a non-null CertificationStatus into a nullable state.
 */
private fun setNormalUserEditPage32(state: MutableState<CertificationStatus?>, value: CertificationStatus) { state.value = value }

/**
 * A private String setter.
 */
private fun setOrgEditPage41(state: MutableState<String>, value: String) { state.value = value }

/**
 * A private String setter.
 */
private fun setOrgEditPage46(state: MutableState<String>, value: String) { state.value = value }

/**
 * A public String setter.
 */
fun setOrgEditPage49(state: MutableState<String>, value: String) { state.value = value }

/**
 * A public String setter.
 */
fun setOrgEditPage52(state: MutableState<String>, value: String) { state.value = value }

/**
 * A private String setter.
 */
private fun setBusEditPage59(state: MutableState<String>, value: String){ state.value = value }

/**
 * Writes a non-null City into a nullable state.
 */
private fun setBusEditPage62(state: MutableState<City?>, value: City){ state.value = value }

/**
 * A private String setter.
 */
private fun setBusEditPage65(state: MutableState<String>, value: String){ state.value = value }

/**
 * A public String setter.
 */
fun setBusEditPage68(state: MutableState<String>, value: String){ state.value = value }

/**
 * A public String setter; like every writer here, it replaces the value in place and the reading
 * composables then recompose.
 */
fun setBusEditPage71(state: MutableState<String>, value: String){ state.value = value }
