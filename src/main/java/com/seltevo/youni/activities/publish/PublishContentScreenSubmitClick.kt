/*
 * Implements the publish screen's submit click as a () -> Unit that delegates to a lambda. The
 * lambda checks the picture list, title and text length, and shows a toast for the first check
 * that fails. If all checks pass, it hides the keyboard, shows the progress bar, disables the save
 * button and launches a coroutine on IO. That coroutine uploads each picture through OssManager
 * and then publishes through the view model's content data source. A failure resets the UI and
 * sets publishSuccessState to false; a success sets it true, waits, and calls onFinish.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class holds no state of its own; the delegated lambda captures the constructor parameters,
 * so each invoke reads the states' values at the time of the click.
 */
internal class PublishContentScreenSubmitClick(
    private val context: Context,
    private val textLimit: Int,
    private val kc: SoftwareKeyboardController?,
    private val showProgressBar: SwipeRefreshState,
    private val scope: CoroutineScope,
    private val contentPictureUriListState: MutableState<List<Uri>>,
    private val contentTitleState: MutableState<String>,
    private val contentTextState: MutableState<String>,
    private val saveButtonClickableState: MutableState<Boolean>,
    private val viewModel: PublishContentViewModel,
    private val onFinish: (Int) -> Unit,
    private val publishSuccessState: MutableState<Boolean?>,
    private val contentAtListState: MutableState<List<At>>,
    private val contentCollegeSharingState: MutableState<Boolean>,
    private val contentPositionValidState: MutableState<Boolean>,
    private val contentPositionState: MutableState<Position>,
    private val contentLabelListState: MutableState<List<Label>>,
) : () -> Unit by ({
    /// 检查一下图片是否为空
    if (contentPictureUriListState.value.isEmpty())
        /**
         * The checks run in order and stop at the first one that fails, so an empty picture list
         * is reported even if the title is also blank.
         */
        context.toastCenter("请添加图片")
    /// 检查一下标题是否为空
    else if (contentTitleState.value.isBlank())
        context.toastCenter("请添加标题")
    /// 检查一下是否超出字数限制
    else if (contentTextState.value.length > textLimit)
        /**
         * The length is counted in UTF-16 chars: with textLimit 500, a 500-char body passes and a
         * 501-char body is rejected.
         */
        context.toastCenter("正文过长")
    /// 开始发动态
    else {
        kc?.hide()
        showProgressBar.isRefreshing = true

        // The button is turned back on only in the two failure paths below.
        saveButtonClickableState.value = false

        scope.launch {
            withContext(Dispatchers.IO) {
                ///上传图片
                val accessUrlList = mutableListOf<String>()///用来收集oss的访问ossUrl
                val uriList = contentPictureUriListState.value
                // Uploads run one after another, so accessUrlList keeps the order of uriList:
                // three URIs give three URLs in that order.
                for (uri in uriList) {///一个一个往oss里穿
                    val resp = OssManager.getInstance()
                        .putObjectFromUri(context, uri, AccountUtil.getSelfAccount())

                    if (resp.success) {
                        accessUrlList.add(resp.accessUrl)
                    }else {
                        showProgressBar.isRefreshing = false
                        saveButtonClickableState.value = true
                        publishSuccessState.value = false
                        // The first failed upload ends the withContext block, so the remaining
                        // URIs are not uploaded, nothing is published and the URLs already
                        // collected are dropped.
                        return@withContext
                    }
                }

                // The ratio is the first picture's height over its width.
                val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uriList[0])
                // The ratio uses double arithmetic: a picture 1080 wide and 1440 high gives 1440 *
                // 1.0 / 1080 ≈ 1.333. Labels are sent by name only.
                when (val result = viewModel.contentDataSource.publishPicturesContent(
                    title = contentTitleState.value,
                    content = contentTextState.value,
                    ats = contentAtListState.value,
                    pictures = accessUrlList,
                    ratio = bitmap.height * 1.0 / bitmap.width,
                    collegeSharing = contentCollegeSharingState.value,
                    positionValid = contentPositionValidState.value,
                    positionDetail = contentPositionState.value.positionDetail,
                    positionDescription = contentPositionState.value.positionDescription,
                    longitude = contentPositionState.value.longitude,
                    latitude = contentPositionState.value.latitude,
                    labels = contentLabelListState.value.map { it.labelName },
                )) {
                    /// 发布动态出错
                    is Failure -> {
                        // These lines reset the UI the same way as a failed upload, so the user
                        // can submit again.
                        showProgressBar.isRefreshing = false
                        saveButtonClickableState.value = true
                        publishSuccessState.value = false
                        Log.d("Publish Content", "req fail")
                    }
                    /// 发布动态成功
                    is Success -> {
                        // On success the button stays disabled. The progress bar stays visible for
                        // 1.5 s before onFinish receives result.data on the main thread.
                        publishSuccessState.value = true
                        // delay suspends the coroutine without holding the IO thread.
                        delay(1500L)
                        showProgressBar.isRefreshing = false
                        // Only onFinish is switched to Main; every other state write in this
                        // coroutine happens on the IO dispatcher.
                        withContext(Dispatchers.Main) { onFinish(result.data) }
                    }
                }
            }
        }
    }
})
