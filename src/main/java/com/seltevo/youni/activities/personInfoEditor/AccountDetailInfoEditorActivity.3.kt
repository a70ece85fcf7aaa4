package com.seltevo.youni.activities.personInfoEditor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.seltevo.youni.R
import com.seltevo.youni.activities.img.launchCropImgActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.EntityPreviewImageContainer
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.base.GenderUtil
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.launch

private val editBaseBottomPadding = 13.dp
private val editBaseTabPadding = 14.dp

// Edit page for normal user.
@Composable
fun NormalUserEditPage(
    accountDetailInfo: AccountDetailInfo,
    viewModel: AccountDetailInfoEditorViewModel,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // Each field is seeded from accountDetailInfo once, on first composition. remember has no key,
    // so a new accountDetailInfo passed in later does not reset these values; results from the
    // editors update them instead.
    val name = remember { mutableStateOf(accountDetailInfo.name) }
    val gender = remember { mutableStateOf(accountDetailInfo.gender) }
    val birthday = remember { mutableStateOf(accountDetailInfo.birthday) }
    val yCode = remember { mutableStateOf(accountDetailInfo.yCode) }
    val position = remember {
        mutableStateOf(accountDetailInfo.position)
    }
    val college = remember { mutableStateOf(accountDetailInfo.college) }
    val profession = remember { mutableStateOf(accountDetailInfo.profession) }
    val signature = remember { mutableStateOf(accountDetailInfo.signature) }
    val back =
        remember { mutableStateOf(accountDetailInfo.backUrl) }
    val avatar =
        remember { mutableStateOf(accountDetailInfo.avatarUrl) }
    val certificationStatus = remember { mutableStateOf(accountDetailInfo.certificationStatus) }

    /**
     * Callback of the activity, process the return result.
     */
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultData: Intent? = result.data
                if (resultData != null) {
                    // The type comes back through serialization. Java enum serialization resolves
                    // to the existing constant, so the == checks against DetailInfoType values
                    // below still match.
                    val type = resultData.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                    val newInfo = resultData.getStringExtra("KEY_NEW_INFO")

                    // One launcher serves every item editor, so the returned DetailInfoType
                    // decides which field changes. Position and College send a Parcelable under
                    // KEY_NEW_OBJ instead of a string, so they are handled in the branches below.
                    // A result with no type changes nothing.
                    if (type != null && type != DetailInfoType.Position && type != DetailInfoType.College) {
                        // A missing KEY_NEW_INFO is ignored, so the shown value and the saved
                        // account stay as they were.
                        if (newInfo != null) {
                            Log.d("Edit Result", newInfo)

                            if (type == DetailInfoType.Name) {
                                name.value = newInfo
                                viewModel.accountDetailInfo.value?.name = name.value
                                // Requires viewModel.accountDetailInfo to hold a value. The ?.
                                // assignment above silently skips a null, but this !! throws. The
                                // whole account object is saved, not just the changed field.
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            } else if (type == DetailInfoType.Gender) {
                                // The editor returns gender as its display string, so it is mapped
                                // back here. This is the reverse of the getGenderStr value passed
                                // in when the editor is launched.
                                gender.value = GenderUtil.getGenderFromStr(context, newInfo)
                                viewModel.accountDetailInfo.value?.gender = gender.value
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            } else if (type == DetailInfoType.YCode) {
                                yCode.value = newInfo
                                viewModel.accountDetailInfo.value?.yCode = yCode.value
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
                                // Only a non-empty result starting from Uncertified or
                                // CertificationNotPassed is accepted. After the move to
                                // CertificationInProcess, the status-text click no longer opens
                                // the certification editor.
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
                        // A null city leaves the displayed position unchanged.
                        if (city != null) {
                            position.value = city
                        }
                    } else if (type == DetailInfoType.College) {
                        // College.
                        val collegeRes =
                            resultData.getParcelableExtra<College>("KEY_NEW_OBJ")
                        if (collegeRes != null) {
                            college.value = collegeRes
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
            if (result.resultCode == Activity.RESULT_OK) {
                // Get the cropped uri
                val data = result.data ?: return@rememberLauncherForActivityResult
                // Without data or a cropped Uri nothing is uploaded. A cancelled crop never gets
                // past the RESULT_OK check.
                val uri = data.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
                    ?: return@rememberLauncherForActivityResult

                Log.d("AvatarCrop", "Uri: $uri")

                // Upload the cropped image to the oss.
                val uploadResult = OssManager.getInstance().putObjectFromUri(
                    context,
                    uri,
                    AccountUtil.getSelfAccount()
                )
                // On a failed upload the avatar state and the account are left untouched; only the
                // hint toast is shown.
                if (uploadResult.success) {
                    Log.d("AvatarCrop", "Url: ${uploadResult.accessUrl}")

                    // The update runs in viewModelScope rather than a composition scope, so it is
                    // not cancelled if this page leaves composition. The avatar state is handed
                    // over so the view model can set the new URL.
                    val coroutineScope = viewModel.viewModelScope
                    coroutineScope.launch {
                        viewModel.updateAvatar(
                            uploadResult,
                            context,
                            uri,
                            avatar
                        )
                    }
                } else {
                    toastCenter(
                        context,
                        context.getString(R.string.edit_avatar_img_upload_fail_hint)
                    )
                }
            }
        }

    /**
     * Callback of the background crop activity, process the return result.
     */
    val backgroundLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.d("Edit Result", result.resultCode.toString())
            if (result.resultCode == Activity.RESULT_OK) {
                // Get the cropped uri
                val data = result.data ?: return@rememberLauncherForActivityResult
                val uri = data.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
                    ?: return@rememberLauncherForActivityResult

                Log.d("BackgroundCrop", "Uri: $uri")

                // Upload the cropped image to the oss.
                val uploadResult = OssManager.getInstance().putObjectFromUri(
                    context,
                    uri,
                    AccountUtil.getSelfAccount()
                )
                if (uploadResult.success) {
                    Log.d("BackgroundCrop", "Url: ${uploadResult.accessUrl}")

                    val coroutineScope = viewModel.viewModelScope
                    coroutineScope.launch {
                        viewModel.updateBackground(
                            uploadResult,
                            context,
                            uri,
                            back
                        )
                    }
                } else {
                    toastCenter(
                        context,
                        context.getString(R.string.edit_background_img_upload_fail_hint)
                    )
                }
            }
        }

    /**
     * Picks an image for the avatar and passes it on to the crop activity.
     */
    val pickAvatarMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                Log.d("AvatarPicker", "Selected URI: $uri")
                // The avatar is cropped at a fixed 1:1 ratio.
                launchCropImgActivity(
                    context,
                    uri,
                    avatarLauncher,
                    true,
                    1,
                    1
                )
            } else {
                // The picker returns null when the user backs out without choosing, so no crop is
                // started.
                Log.d("AvatarPicker", "No media selected")
            }
        }

    /**
     * Picks an image for the background and passes it on to the crop activity.
     */
    val pickBackgroundMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                Log.d("BackgroundPicker", "Selected URI: $uri")
                // The background is cropped at backRatioX:backRatioY. This is the same ratio the
                // preview card below uses, so the preview matches the cropped image.
                launchCropImgActivity(
                    context,
                    uri,
                    backgroundLauncher,
                    true,
                    backRatioX,
                    backRatioY
                )
            } else {
                Log.d("BackgroundPicker", "No media selected")
            }
        }

    Box(
        Modifier
            .fillMaxSize()
            .background(baseCardFlowBackgroundColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The red "not certificated" style is the default. It stays in place for Uncertified
            // and for any status not matched by the checks below.
            var certificationStatusHint = stringResource(R.string.not_certificated_hint)
            var certificationStatusColor = TextStyle(
                color = Color(0xFFFF2742),
                fontSize = 19.sp,
                fontWeight = FontWeight.W400
            )

            // The callback function when the certification status text is clicked.
            val onCertificationStatusTextClick: () -> Unit = {
                if (certificationStatus.value == CertificationStatus.Uncertified || certificationStatus.value == CertificationStatus.CertificationNotPassed) {
                    // The certification editor only opens for Uncertified or
                    // CertificationNotPassed; for the other statuses the click does nothing. The
                    // submission carries the current college and profession state, not the values
                    // first passed in.
                    val type = DetailInfoType.Certification
                    val certificationSubmitObj = CertificationSubmitObj()
                    certificationSubmitObj.accType = accountDetailInfo.account.accType
                    certificationSubmitObj.certificationStatus = certificationStatus.value
                    certificationSubmitObj.college =
                        college.value
                    certificationSubmitObj.profession =
                        profession.value
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        "",
                        certificationSubmitObj
                    )
                }
            }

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

            Text(
                text = stringResource(R.string.edit_hint_message),
                modifier = Modifier.padding(top = editBaseBottomPadding, bottom = editBaseBottomPadding),
                style = TextStyle(fontSize = 21.sp, fontWeight = FontWeight.W500)
            )

            // Avatar.
            val interactionSource = remember { MutableInteractionSource() }
            // The avatar tap opens the image-only photo picker. The chosen image then goes through
            // the crop activity and an upload before the avatar changes.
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
                AvatarImageContainer(
                    avatarImgUrl = avatar.value,
                    imgWidth = 125.dp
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
                {},
                { Text(text = CharacterUtil.cutIfExpand(name.value, 24)) },
                {
                    val type = DetailInfoType.Name
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        name.value
                    )
                }
            )
            SepLine(endPadding = editBaseTabPadding)

            // Gender.
            EditItemTab(
                {},
                { Text(text = GenderUtil.getGenderStr(context, gender.value)) },
                {
                    val type = DetailInfoType.Gender
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        GenderUtil.getGenderStr(context, gender.value)
                    )
                }
            )
            SepLine(endPadding = editBaseTabPadding)

            // Birthday.
            EditItemTab(
                {},
                { Text(text = DateUtil.convertDateToDateString(birthday.value)) },
                {
                    // The picker reports epoch milliseconds, which are turned into a date before
                    // validation.
                    val onChoose: (Long) -> Unit = { newTimeMillis ->
                        val date = DateUtil.convertTimestampToDate(newTimeMillis)
                        val newDateStr = DateUtil.convertDateToDateString(date)

                        // Check the validation of the birthday.
                        if (DateUtil.isBirthdayValid(newDateStr)) {
                            // The picked date is checked through its string form, and only a valid
                            // birthday is stored and saved. Otherwise the old birthday stays and a
                            // hint toast is shown.
                            birthday.value = date
                            viewModel.accountDetailInfo.value?.birthday = birthday.value
                            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                        } else {
                            toastCenter(
                                context,
                                context.getString(R.string.edit_birthday_wrong_format_hint)
                            )
                        }
                    }
                    val onCancel: () -> Unit = {}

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
                    cardDatePickerDialogBuilder.show()
                }
            )
            SepLine(endPadding = editBaseTabPadding)

            // yCode.
            EditItemTab(
                {},
                { Text(text = yCode.value) },
                {
                    // If the YCode has been changed, it cannot be modified.
                    if (accountDetailInfo.isYCodeModified) {
                        toastCenter(context, context.getString(R.string.edit_ycode_modified_hint))
                    } else {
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
            SepLine(endPadding = editBaseTabPadding)

            // Position.
            EditItemTab(
                {},
                { Text(text = position.value.cityName) },
                {
                    // Go to another activity
                    val type = DetailInfoType.Position
                    // Position and College open their editors with an empty current value. Their
                    // results come back as objects, not strings.
                    launchAccountDetailInfoItemEditorActivity(context, launcher, type, "")
                }
            )
            SepLine(endPadding = editBaseTabPadding)

            // College.
            EditItemTab(
                {},
                { Text(text = college.value.collegeName) },
                {
                    // Go to another activity
                    val type = DetailInfoType.College
                    launchAccountDetailInfoItemEditorActivity(context, launcher, type, "")
                }
            )
            SepLine(endPadding = editBaseTabPadding)

            // Profession.
            EditItemTab(
                {},
                { Text(text = CharacterUtil.cutIfExpand(profession.value, 24)) },
                {
                    val type = DetailInfoType.Profession
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        profession.value
                    )
                }
            )
            // The signature tab below shows only the text before the first newline, cut by
            // cutIfExpand at 30. An empty signature still yields one empty element from split, so
            // the [0] index is safe.
            SepLine(endPadding = editBaseTabPadding)

            // Signature.
            EditItemTab(
                {},
                { Text(text = CharacterUtil.cutIfExpand(signature.value.split("\n")[0], 30)) },
                {
                    val type = DetailInfoType.Signature
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launcher,
                        type,
                        signature.value
                    )
                }
            )
            SepLine(endPadding = editBaseTabPadding)

            // Background.
            EditItemTab(
                {},
                {
                    // The ratio of the width to the height is backRatioX/backRatioY.
                    val cardWidth = 76.dp
                    // The 76.0 literal keeps this in floating point, so the division does not
                    // truncate the way 76 / backRatioX would with integers. For example, a 4:3
                    // ratio gives 76.0 / 4 * 3 = 57dp.
                    val cardHeight = (76.0 / backRatioX * backRatioY).dp
                    EntityPreviewImageContainer(
                        imgUrl = back.value,
                        width = cardWidth,
                        height = cardHeight
                    )
                },
                {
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
