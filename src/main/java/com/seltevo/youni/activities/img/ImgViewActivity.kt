/*
 * Shows a list of images full screen and reports what the user did.
 * launchImgViewActivityFromLauncher packs the start index, the URL and URI lists, the source and
 * the edit type into the intent. ImgViewActivity hosts ImgViewScreen and turns each onFinish call
 * into a RESULT_OK result, then finishes. ImgViewScreen reads its lists and types from
 * ImgViewViewModel and picks one action for the action box: delete, change the avatar or
 * background through pick, crop and upload, or save.
 */
package com.seltevo.youni.activities.img

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.personInfoEditor.backRatioX
import com.seltevo.youni.activities.personInfoEditor.backRatioY
import com.seltevo.youni.common.compose.PopUpUnit
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Intent extra keys. The first five are written by launchImgViewActivityFromLauncher;
 * KEY_IMG_VIEW_RESULT carries the ImgViewResult back to the caller.
 */
const val KEY_IMG_CURRENT_INDEX = "KEY_IMG_CURRENT_INDEX"
const val KEY_IMG_DATA_URL = "KEY_IMG_DATA_URL"
const val KEY_IMG_DATA_URI = "KEY_IMG_DATA_URI"
const val KEY_IMG_VIEW_SOURCE = "KEY_IMG_VIEW_SOURCE"
const val KEY_IMG_EDIT_TYPE = "KEY_IMG_EDIT_TYPE"
const val KEY_IMG_VIEW_RESULT = "KEY_IMG_VIEW_RESULT"

/**
 * Opens the full-screen viewer on startIndex of imgUrls (network images) or imgUris (local
 * images); the viewer answers with an ImgViewResult under KEY_IMG_VIEW_RESULT.
 */
fun launchImgViewActivityFromLauncher(
    context: Context,
    source: ImgViewSource,
    startIndex: Int,
    imgUrls: List<String>,
    imgUris: List<Uri>,
    launcher: ActivityResultLauncher<Intent>,
    editType: ImgViewEditType = ImgViewEditType.None
) {
    // Both lists go in as arrays, even an empty one. startIndex is passed as given and is not
    // checked against either list's size here. editType defaults to None, which leaves the action
    // box on delete or save.
    launcher.launch(
        Intent(context, ImgViewActivity::class.java).apply {
            putExtra(KEY_IMG_CURRENT_INDEX, startIndex)
            putExtra(KEY_IMG_DATA_URL, imgUrls.toTypedArray())
            putExtra(KEY_IMG_DATA_URI, imgUris.toTypedArray())
            putExtra(KEY_IMG_VIEW_SOURCE, source)
            putExtra(KEY_IMG_EDIT_TYPE, editType)
        }
    )
}

/**
 * 查看大图
 */
@AndroidEntryPoint
class ImgViewActivity : Hilt_ImgViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                // Every onFinish call ends with RESULT_OK and finish(); the result intent holds
                // only the ImgViewResult.
                ImgViewScreen(
                    onFinish = { result ->
                        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_IMG_VIEW_RESULT, result))
                        finish()
                    }
                )
            }
        }
    }
}

/**
 * Pages through the images on black. A tap (or back) closes the viewer with the shown page; the
 * more icon or a long press opens the action box: delete for picked images, change for the own
 * avatar or background, else save to the gallery.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun ImgViewScreen(
    onFinish: (ImgViewResult) -> Unit,
    model: ImgViewViewModel = viewModel(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // A non-empty URI list wins: with both lists filled the URLs are ignored, and with both empty
    // the pager has zero pages.
    val useUri = model.imgUriList.isNotEmpty()
    val modelList: List<Any> = if (useUri) model.imgUriList else model.imgUrlList
    // Seeded once from the model; remember keeps this holder across recompositions, so later
    // changes to model.imgPagerState are not picked up.
    val pagerState = remember { mutableStateOf(model.imgPagerState) }
    // The same holder goes to the more icon, the long press, PopUpUnit and both buttons.
    val actionPopUpControl = remember { mutableStateOf(InfluencePopState.Hidden) }
    // Set once the own avatar or background was changed; closing then reports the new URL.
    val backUpdate = remember { mutableStateOf(false) }
    // Stays empty until a cropped upload succeeds; updateAvatarCrop and updateBackgroundCrop
    // receive it together with backUpdate.
    val newSelfBackUrl = remember { mutableStateOf("") }

    // Rebuilt on each composition. Before any change, the handler gets the current page number by
    // value. Once backUpdate turns true, the choice flips and the finish handler gets the pager
    // holder and newSelfBackUrl instead.
    val singleClickFunc: () -> Unit = if (backUpdate.value) {
        ImgViewScreenSingleClickFinish(onFinish, pagerState, newSelfBackUrl)
    } else {
        ImgViewSingleClickFunc(onFinish, pagerState.value.currentPage, useUri, modelList)
    }
    // BackHandler takes the back press, so the system does not just finish the activity; it runs a
    // delegate built from the same singleClickFunc that taps use.
    BackHandler(onBack = ImgViewScreenSingleClickDelegateAlt(singleClickFunc))

    // The cropped image is uploaded, then set as the own avatar or background.
    val cropLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.getParcelableExtra<Uri>(KEY_CROPPED_IMG_URI)
        // result.data is null when the crop screen returns no intent; that case and a non-OK code
        // both skip the upload.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            // The coroutine belongs to the composition's scope and is cancelled if ImgViewScreen
            // leaves the composition.
            coroutineScope.launch {
                val putResult = OssManager.getInstance()
                    .putObjectFromUri(context, uri, AccountUtil.selfAccount)
                // The crop path is reached only from the change action, where editType is not
                // None, so any type other than SelfAv is treated as the background here and below.
                if (!putResult.success) {
                    context.toastCenter(
                        context.getString(
                            if (model.editType == ImgViewEditType.SelfAv) R.string.edit_avatar_img_upload_fail_hint
                            else R.string.edit_background_img_upload_fail_hint
                        )
                    )
                } else if (model.editType == ImgViewEditType.SelfAv) {
                    updateAvatarCrop(model, putResult, context, backUpdate, newSelfBackUrl)
                } else {
                    updateBackgroundCrop(model, putResult, context, backUpdate, newSelfBackUrl)
                }
            }
        }
    }
    // A null uri means the picker was closed without a choice, so nothing happens. Avatars are
    // cropped 1:1 and backgrounds to backRatioX:backRatioY.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            if (model.editType == ImgViewEditType.SelfAv) {
                launchCropImgActivity(context, uri, cropLauncher, true, 1, 1)
            } else {
                launchCropImgActivity(context, uri, cropLauncher, true, backRatioX, backRatioY)
            }
        }
    }

    val actionTitle: String
    val actionSubmit: () -> Unit
    // Branch order decides the action. ImgSelector wins over any editType, e.g. ImgSelector with
    // SelfAv gives delete. Only a source other than ImgSelector with editType None falls through
    // to save. Each branch assigns both vals, as the compiler requires before use.
    when {
        model.imgViewSource == ImgViewSource.ImgSelector -> {
            actionTitle = stringResource(R.string.img_view_delete_confirm)
            // Indexes imgUriList by the current page, so this branch needs the images to have come
            // as URIs; the URL in the result is null.
            actionSubmit = {
                val page = pagerState.value.currentPage
                onFinish(ImgViewResult(ImgViewOperate.Delete, page, null, model.imgUriList[page]))
            }
        }
        model.editType != ImgViewEditType.None -> {
            actionTitle = stringResource(
                if (model.editType == ImgViewEditType.SelfAv) R.string.img_view_change_avatar
                else R.string.img_view_change_background
            )
            actionSubmit = {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
        else -> {
            actionTitle = stringResource(R.string.img_view_save_image)
            // The save coroutine gets the whole list and the pager holder rather than a single
            // image.
            actionSubmit = {
                coroutineScope.launch { submitImage(modelList, context, pagerState) }
            }
        }
    }

    // Children stack in order: the pager fills the box, the more icon sits over its top end, and
    // the action box is composed last so it draws on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Remembered once; it holds the state holder rather than its value, so it stays valid
        // across recompositions.
        val showComing = remember { ImgViewComingPopUpFunc(actionPopUpControl) }
        val singleClick = ImgViewScreenSingleClickDelegate(singleClickFunc)
        // After a successful change, every page shows newSelfBackUrl instead of its own image.
        HorizontalPager(
            count = modelList.size,
            state = pagerState.value,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            GlideImage(
                model = if (backUpdate.value) newSelfBackUrl.value else modelList[page],
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(singleClickFunc) {
                        // pointerInput restarts this detector whenever singleClickFunc changes, so
                        // a tap after a change runs the new handler and not the one captured
                        // first.
                        detectTapGestures(
                            onTap = { singleClick() },
                            onLongPress = { showComing() }
                        )
                    }
            )
        }
        // indication = null drops the press ripple; statusBarsPadding keeps the 24dp icon below
        // the status bar.
        Image(
            painter = painterResource(id = R.mipmap.icon_more_horizontal),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(16.dp)
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = ImgViewScreenShowComing(actionPopUpControl)
                )
        )

        // The only writer that PopUpUnit and both buttons get, so closing from any of them updates
        // the same holder.
        val popUpControlUpdate: (InfluencePopState) -> Unit = { actionPopUpControl.value = it }
        // Rows span the screen width less 22dp, e.g. a 360dp screen gives 338dp rows.
        val width = (LocalConfiguration.current.screenWidthDp - 22).dp
        // One action row, a 10dp gap, the cancel row and 20dp below it.
        PopUpUnit(
            popUpControl = actionPopUpControl.value,
            popUpControlUpdate = popUpControlUpdate,
            animationMillis = 300,
            unitTotalHeight = 128.dp,
            boxShadowEnabled = true,
            surfaceShape = RoundedCornerShape(0.dp)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Surface(modifier = Modifier.width(width), shape = RoundedCornerShape(12.dp)) {
                    // Each button object is built and called at once inside its Surface; confirm
                    // gets the chosen action and title, while cancel gets only the state writer.
                    ImgActionMenuBoxConfirmButton(actionSubmit, popUpControlUpdate, actionTitle)()
                }
                Spacer(modifier = Modifier.height(10.dp))
                Surface(modifier = Modifier.width(width), shape = RoundedCornerShape(12.dp)) {
                    ImgActionMenuBoxCancelButton(popUpControlUpdate)()
                }
            }
        }
    }
}
