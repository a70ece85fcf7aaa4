package com.seltevo.youni.activities.personInfoEditor

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.seltevo.youni.R
import com.seltevo.youni.activities.img.launchCropImgActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.EntityPreviewImageContainer
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.launch

@Composable
fun OrgEditPage(
    accountDetailInfo: AccountDetailInfo,
    viewModel: AccountDetailInfoEditorViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val name = accountDetailInfo.name
    // Each remember block has no key, so these states take their values from accountDetailInfo
    // only on first composition. A different accountDetailInfo passed later does not reset them.
    val yCodeState = remember { mutableStateOf(accountDetailInfo.yCode) }
    val orgState = remember { mutableStateOf(accountDetailInfo.college) }
    val signatureState = remember { mutableStateOf(accountDetailInfo.signature) }
    val backUrlState = remember { mutableStateOf(accountDetailInfo.backUrl) }
    val avatarUrlState = remember { mutableStateOf(accountDetailInfo.avatarUrl) }
    val launchAccountDetailInfoItemEditorActivityLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { resultIntent ->
                    resultIntent.getSerializableExtra("KEY_DETAIL_INFO_TYPE")?.let { itemType ->
                        when (itemType) {
                            // Position and College results are dropped here, so only YCode and
                            // Signature edits are applied from this launcher.
                            DetailInfoType.Position,
                            DetailInfoType.College -> {}

                            else -> {
                                // A result with no KEY_NEW_INFO string changes nothing and saves
                                // nothing.
                                resultIntent.getStringExtra("KEY_NEW_INFO")?.let { newInfo ->
                                    Log.d("Edit Result", newInfo)
                                    when (itemType) {
                                        DetailInfoType.YCode -> {
                                            yCodeState.value = newInfo
                                            // The new value is written into the view model's
                                            // current object, and that object is what gets saved.
                                            // The accountDetailInfo parameter is not the one
                                            // passed to the save.
                                            viewModel.accountDetailInfo.value?.yCode =
                                                yCodeState.value
                                            viewModel.saveAccountDetailInfo(
                                                viewModel.accountDetailInfo.value!!
                                            )
                                        }

                                        DetailInfoType.Signature -> {
                                            // Signature follows the same steps as YCode: update
                                            // the local state, copy it into the view model's
                                            // object, then save.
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
    val launchAccountDetailInfoAvatarCropActivity =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            Log.d("Edit Result", result.resultCode.toString())
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val newImageUri: Uri? = data.getParcelableExtra("KEY_CROPPED_IMG_URI")
                    // A successful result without a cropped URI is ignored without any message.
                    if (newImageUri != null) {
                        Log.d("AvatarCrop", "Uri: $newImageUri")
                        // The cropped image is uploaded before any state changes, so a failed
                        // upload leaves the current avatar shown and unsaved.
                        val uploadResult =
                            OssManager.getInstance()
                                .putObjectFromUri(
                                    context,
                                    newImageUri,
                                    AccountUtil.selfAccount,
                                )
                        if (uploadResult.success) {
                            Log.d("AvatarCrop", "Url: ${uploadResult.accessUrl}")
                            // The state update and save run inside viewModelScope, and only after
                            // a successful upload.
                            viewModel.viewModelScope.launch {
                                avatarUrlState.value = uploadResult.accessUrl
                                viewModel.accountDetailInfo.value?.avatarUrl = avatarUrlState.value
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            }
                        } else {
                            // On failure, only a toast is shown. The old avatar URL stays in both
                            // the state and the view model.
                            toastCenter(
                                context,
                                context.getString(R.string.edit_avatar_img_upload_fail_hint),
                            )
                        }
                    }
                }
            }
        }
    val launchAccountDetailInfoBackCropActivity =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            Log.d("Edit Result", result.resultCode.toString())
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val newImageUri: Uri? = data.getParcelableExtra("KEY_CROPPED_IMG_URI")
                    if (newImageUri != null) {
                        Log.d("BackgroundCrop", "Uri: $newImageUri")
                        // Backgrounds use the same upload path as avatars. Only the log tag, the
                        // state field and the failure message differ.
                        val uploadResult =
                            OssManager.getInstance()
                                .putObjectFromUri(
                                    context,
                                    newImageUri,
                                    AccountUtil.selfAccount,
                                )
                        if (uploadResult.success) {
                            Log.d("BackgroundCrop", "Url: ${uploadResult.accessUrl}")
                            viewModel.viewModelScope.launch {
                                backUrlState.value = uploadResult.accessUrl
                                viewModel.accountDetailInfo.value?.backUrl = backUrlState.value
                                viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                            }
                        } else {
                            toastCenter(
                                context,
                                context.getString(R.string.edit_background_img_upload_fail_hint),
                            )
                        }
                    }
                }
            }
        }
    val launchAccountDetailInfoAvatarImagePicker =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri != null) {
                Log.d("AvatarPicker", "Selected URI: $uri")
                // Avatars are cropped with a fixed 1:1 ratio.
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
    val launchAccountDetailInfoBackImagePicker =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri != null) {
                Log.d("BackgroundPicker", "Selected URI: $uri")
                // The crop ratio comes from getBackRatioX and getBackRatioY. These are the same
                // values the preview uses to size its height, so the preview matches the cropped
                // shape.
                launchCropImgActivity(
                    context,
                    uri,
                    launchAccountDetailInfoBackCropActivity,
                    true,
                    getBackRatioX(),
                    getBackRatioY(),
                )
            } else {
                Log.d("BackgroundPicker", "No media selected")
            }
        }

    Box(
        modifier = Modifier.fillMaxSize().background(baseCardFlowBackgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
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
            // With indication = null, tapping the avatar shows no ripple, and the tap opens the
            // image picker.
            Row(
                modifier =
                    Modifier.padding(
                        bottom = editBaseBottomPadding,
                    ).clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                    ) {
                        // With ImageOnly, the picker offers only images, never videos.
                        launchAccountDetailInfoAvatarImagePicker.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) { AvatarImageContainer(url = avatarUrlState.value, size = 125.dp) }
            // This hint appears whether or not the account is certificated.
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
            // The name is cut to at most 24 characters for display. Tapping it only shows a toast,
            // because the name cannot be changed from this page.
            EditItemTab(
                itemName = { Text(text = stringResource(id = R.string.name)) },
                itemValue = {
                    Text(text = CharacterUtil.cutIfExpand(name, 24))
                },
                onClick = {
                    toastCenter(context, context.getString(R.string.edit_ob_name_modify_hint))
                },
            )
            SepLine(startPadding = editBaseTabPadding)
            EditItemTab(
                itemName = { Text(text = stringResource(id = R.string.school_code)) },
                itemValue = { Text(text = yCodeState.value) },
                onClick = {
                    if (accountDetailInfo.isYCodeModified()) {
                        toastCenter(context, context.getString(R.string.edit_ycode_modified_hint))
                    } else {
                        launchAccountDetailInfoItemEditorActivity(
                            context,
                            launchAccountDetailInfoItemEditorActivityLauncher,
                            DetailInfoType.YCode,
                            yCodeState.value,
                        )
                    }
                },
            )
            SepLine(startPadding = editBaseTabPadding)
            // The college row has an empty onClick, so tapping it does nothing.
            EditItemTab(
                itemName = { Text(text = stringResource(id = R.string.college)) },
                itemValue = {
                    Text(
                        text = orgState.value.collegeName,
                    )
                },
                onClick = {},
            )
            SepLine(startPadding = editBaseTabPadding)
            // Only the first line of the signature is shown, cut to 30 characters. split always
            // returns at least one element, so [0] also works on an empty signature. For example,
            // "hello\nworld" displays as "hello".
            EditItemTab(
                itemName = { Text(text = stringResource(id = R.string.signature)) },
                itemValue = {
                    Text(
                        text = CharacterUtil.cutIfExpand(signatureState.value.split("\n")[0], 30),
                    )
                },
                onClick = {
                    launchAccountDetailInfoItemEditorActivity(
                        context,
                        launchAccountDetailInfoItemEditorActivityLauncher,
                        DetailInfoType.Signature,
                        signatureState.value,
                    )
                },
            )
            SepLine(startPadding = editBaseTabPadding)
            // Preview height is 76 / ratioX * ratioY dp. For example, a 16:9 ratio gives 76 / 16 *
            // 9 = 42.75 dp.
            EditItemTab(
                itemName = { Text(text = stringResource(id = R.string.background_image)) },
                itemValue = {
                    // Preview keeps the background's crop aspect ratio
                    EntityPreviewImageContainer(
                        imgUrl = backUrlState.value,
                        width = 76.dp,
                        height = ((76.0 / getBackRatioX()) * getBackRatioY()).toFloat().dp,
                    )
                },
                onClick = {
                    launchAccountDetailInfoBackImagePicker.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    )
                },
            )
        }
    }
}

/**
 * The same padding is used above and below the title, and below the avatar and the certification
 * hint.
 */
private val editBaseBottomPadding = 13.dp
/**
 * This is the start inset of the separator lines between the edit rows.
 */
private val editBaseTabPadding = 14.dp
