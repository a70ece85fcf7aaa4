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
import androidx.compose.ui.unit.Dp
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
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.launch

/**
 * This is the vertical gap between the title, the avatar and the certification hint.
 */
private val editBaseBottomPadding: Dp = 13.dp
/**
 * This is the left indent of each separator, used to line it up with the item tabs.
 */
private val editBaseTabPadding: Dp = 14.dp

// Edit page of a business account: avatar, name, ycode, position, signature and background.
@Composable
fun BusEditPage(
    accountDetailInfo: AccountDetailInfo, viewModel: AccountDetailInfoEditorViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val name = accountDetailInfo.name
    // remember has no key, so each state is seeded once from accountDetailInfo. A later
    // accountDetailInfo passed in does not reset what is shown.
    val yCodeState = remember { mutableStateOf(accountDetailInfo.yCode) }
    val positionState = remember { mutableStateOf(accountDetailInfo.position) }
    val signatureState = remember { mutableStateOf(accountDetailInfo.signature) }
    val backUrlState = remember { mutableStateOf(accountDetailInfo.backUrl) }
    val avatarUrlState = remember { mutableStateOf(accountDetailInfo.avatarUrl) }
    // The launchers are chained. Picking an avatar (launcher4) starts the crop activity, and the
    // crop returns to launcher2. A background pick (launcher5) returns through launcher3.
    val launcher1 = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data!!
            // A result without this extra, or without KEY_NEW_INFO for text types, leaves every
            // field unchanged.
            val typeRef = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
            val newInfo = data.getStringExtra("KEY_NEW_INFO")
            // One launcher serves YCode, Position and Signature. Position (and College) return a
            // City object instead of a string, so they are kept out of the text branch here.
            if (typeRef != null && typeRef != DetailInfoType.Position
                && typeRef != DetailInfoType.College && newInfo != null
            ) {
                Log.d("Edit Result", newInfo)
                // The local state is updated first, then copied into the view model's info and
                // saved. The non-null assertion on save requires viewModel.accountDetailInfo to
                // hold a value at this point.
                if (typeRef == DetailInfoType.YCode) {
                    yCodeState.value = newInfo
                    viewModel.accountDetailInfo.value?.yCode = yCodeState.value
                    viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                } else if (typeRef == DetailInfoType.Signature) {
                    signatureState.value = newInfo
                    viewModel.accountDetailInfo.value?.signature = signatureState.value
                    viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
                }
            } else if (typeRef == DetailInfoType.Position) {
                // A Position result carries a City under KEY_NEW_OBJ. A null City leaves the shown
                // position as it was.
                val city = data.getParcelableExtra<City>("KEY_NEW_OBJ")
                city?.let { positionState.value = it }
            }
        }
    }
    val launcher2 = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("Edit Result", result.resultCode.toString())
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val img = result.data!!.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
            if (img != null) {
                Log.d("AvatarCrop", "Uri: $img")
                // The cropped image is uploaded first, and only its access URL is sent to the
                // account.
                val uploadResult = OssManager.getInstance().putObjectFromUri(
                    context, img, AccountUtil.getSelfAccount()
                )
                // The two failures show different hints: the upload itself failed, or the upload
                // worked but the server refused the new URL.
                if (uploadResult.success) {
                    Log.d("AvatarCrop", "Url: " + uploadResult.accessUrl)
                    viewModel.viewModelScope.launch {
                        // The shown avatar changes only after setAvatarUrl reports success, so a
                        // refused change keeps the old image.
                        if (viewModel.appViewModel.setAvatarUrl(uploadResult.accessUrl)) {
                            avatarUrlState.value = uploadResult.accessUrl
                        } else {
                            toastCenter(
                                context,
                                context.getString(R.string.edit_avatar_img_modify_fail_hint)
                            )
                        }
                    }
                } else {
                    toastCenter(
                        context, context.getString(R.string.edit_avatar_img_upload_fail_hint)
                    )
                }
            }
        }
    }
    val launcher3 = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("Edit Result", result.resultCode.toString())
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val img = result.data!!.getParcelableExtra<Uri>("KEY_CROPPED_IMG_URI")
            if (img != null) {
                Log.d("BackgroundCrop", "Uri: $img")
                val uploadResult = OssManager.getInstance().putObjectFromUri(
                    context, img, AccountUtil.getSelfAccount()
                )
                if (uploadResult.success) {
                    Log.d("BackgroundCrop", "Url: " + uploadResult.accessUrl)
                    viewModel.viewModelScope.launch {
                        // This mirrors the avatar flow, but updates the background URL and the
                        // background state.
                        if (viewModel.appViewModel.setBackgroundUrl(uploadResult.accessUrl)) {
                            backUrlState.value = uploadResult.accessUrl
                        } else {
                            toastCenter(
                                context,
                                context.getString(R.string.edit_background_img_modify_fail_hint)
                            )
                        }
                    }
                } else {
                    toastCenter(
                        context, context.getString(R.string.edit_background_img_upload_fail_hint)
                    )
                }
            }
        }
    }
    val launcher4 = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            Log.d("AvatarPicker", "Selected URI: $uri")
            // Avatars are cropped to a fixed 1:1 ratio.
            launchCropImgActivity(
                context, uri, launcher2, true,
                1, 1
            )
        } else {
            Log.d("AvatarPicker", "No media selected")
        }
    }
    val launcher5 = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            Log.d("BackgroundPicker", "Selected URI: $uri")
            // Backgrounds are cropped with the same ratio used for the preview height below.
            launchCropImgActivity(
                context, uri, launcher3, true, getBackRatioX(), getBackRatioY()
            )
        } else {
            Log.d("BackgroundPicker", "No media selected")
        }
    }

    Box (
        modifier = Modifier.fillMaxSize()
            .background(baseCardFlowBackgroundColor)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.edit_hint_bus_message),
                modifier = Modifier.padding(
                    top = editBaseBottomPadding, bottom = editBaseBottomPadding
                ), style = TextStyle(fontSize = 21.sp, fontWeight = FontWeight.W500)
            )
            // indication = null removes the press ripple, while the whole avatar row stays a tap
            // target for the image picker.
            Row(
                modifier = Modifier.padding(bottom = editBaseBottomPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                            launcher4.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                    },
                verticalAlignment = Alignment.Top
            ) {
                AvatarImageContainer(avatarUrlState.value, size = 125.dp)
            }
            Text(
                text = stringResource(R.string.certificated_hint),
                modifier = Modifier.padding(bottom = editBaseBottomPadding),
                style = TextStyle(
                    color = Color(0xFF629AFF), fontSize = 19.sp,
                    fontWeight = FontWeight.W400
                )
            )
            // The name cannot be edited here, and tapping only shows a hint. Names longer than 24
            // characters are shortened by cutIfExpand.
            EditItemTab(
                itemName = {
                    Text(
                        text = stringResource(R.string.edit_item_ob_name),
                        style = getBaseTextStyle()
                    )
                },
                valueContent = {
                    Text(
                        text = CharacterUtil.cutIfExpand(name, 24)
                    )
                },
                onClick = {
                    toastCenter(
                        context, context.getString(R.string.edit_ob_name_modify_hint)
                    )
                }, mayHaveTailImg = false, withForward = true
            )
            SepLine(leftMargin = editBaseTabPadding)
            // The ycode editor opens only while isYCodeModified is false. This flag is read from
            // the accountDetailInfo passed in, not from local state.
            EditItemTab(
                itemName = {
                    Text(
                        text = stringResource(R.string.edit_item_ycode),
                        style = getBaseTextStyle()
                    )
                },
                valueContent = {
                    Text(
                        text = yCodeState.value
                    )
                },
                onClick = {
                    if (accountDetailInfo.isYCodeModified) {
                        toastCenter(
                            context, context.getString(R.string.edit_ycode_modified_hint)
                        )
                    } else {
                        launchAccountDetailInfoItemEditorActivity(
                            context, launcher1, DetailInfoType.YCode,
                            yCodeState.value
                        )
                    }
                }, mayHaveTailImg = false, withForward = true
            )
            SepLine(leftMargin = editBaseTabPadding)
            // The position editor starts with an empty string, since its result is a City rather
            // than text.
            EditItemTab(
                itemName = {
                    Text(
                        text = stringResource(R.string.edit_item_position),
                        style = getBaseTextStyle()
                    )
                },
                valueContent = {
                    Text(
                        text = positionState.value.cityName
                    )
                },
                onClick = {
                    launchAccountDetailInfoItemEditorActivity(
                        context, launcher1, DetailInfoType.Position, ""
                    )
                }, mayHaveTailImg = false, withForward = true
            )
            SepLine(leftMargin = editBaseTabPadding)
            // Only the first line of a multi-line signature is shown, cut at 30 characters. An
            // empty signature splits to a single empty string, so index 0 always exists.
            EditItemTab(
                itemName = {
                    Text(
                        text = stringResource(R.string.edit_item_signature),
                        style = getBaseTextStyle()
                    )
                },
                valueContent = {
                    Text(
                        text = CharacterUtil.cutIfExpand(
                            signatureState.value.split("\n")[0],
                            30
                        )
                    )
                },
                onClick = {
                    launchAccountDetailInfoItemEditorActivity(
                        context, launcher1, DetailInfoType.Signature,
                        signatureState.value
                    )
                }, mayHaveTailImg = false, withForward = true
            )
            SepLine(leftMargin = editBaseTabPadding)
            // The preview is 76dp wide, and its height follows the background crop ratio. For
            // example, a 4:3 ratio gives 76 / 4 * 3 = 57dp.
            EditItemTab(
                itemName = {
                    Text(
                        text = stringResource(R.string.edit_item_background),
                        style = getBaseTextStyle()
                    )
                },
                valueContent = {
                    EntityPreviewImageContainer(
                        backUrlState.value, size = 76.dp,
                        height = (76.0 / getBackRatioX() * getBackRatioY()).toFloat().dp
                    )
                },
                onClick = {
                    launcher5.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }, mayHaveTailImg = false, withForward = true
            )
        }
    }
}
