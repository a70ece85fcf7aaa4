package com.seltevo.youni.activities.publish

import android.content.Context
import android.net.Uri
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
 * The click handler is the lambda this class delegates invoke to. Checks run in order: pictures,
 * title, text length. Only the first failing check shows its toast, and nothing is uploaded.
 */
private class PublishContentScreenSubmitClick(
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
    private val publishSuccessState: MutableState<Boolean>,
    private val contentAtListState: MutableState<List<At>>,
    private val contentCollegeSharingState: MutableState<Boolean>,
    private val contentPositionValidState: MutableState<Boolean>,
    private val contentPositionState: MutableState<Position>,
    private val contentLabelListState: MutableState<List<Label>>,
) : () -> Unit by ({
    /// 检查一下图片是否为空
    if (readContentPictureUriList(contentPictureUriListState).isEmpty())
        context.toastCenter("请添加图片")
    /// 检查一下标题是否为空
    else if (readContentTitle(contentTitleState).isBlank())
        context.toastCenter("请添加标题")
    /// 检查一下是否超出字数限制
    else if (readContentText(contentTextState).length > textLimit)
        context.toastCenter("正文过长")
    /// 开始发动态
    else {
        kc?.hide()
        showProgressBar.isRefreshing = true

        // The button is disabled before the coroutine starts, so repeated taps cannot start a
        // second upload while one is running.
        writeSaveButtonClickable(saveButtonClickableState, false)

        scope.launch {
            withContext(Dispatchers.IO) {
                ///上传图片
                val accessUrlList = mutableListOf<String>()///用来收集oss的访问ossUrl
                // The picture list is read once here. Later edits do not change what is uploaded.
                val uriList = readContentPictureUriList(contentPictureUriListState)
                // Uploads run one at a time, so accessUrlList keeps the same order as uriList.
                for (uri in uriList) {///一个一个往oss里穿
                    val resp = OssManager.getInstance()
                        .putObjectFromUri(context, uri, AccountUtil.getSelfAccount())

                    // The first failed upload stops the loop and nothing is published.
                    if (resp.success) {
                        accessUrlList.add(resp.accessUrl)
                    }else {
                        showProgressBar.isRefreshing = false
                        writeSaveButtonClickable(saveButtonClickableState, true)
                        writePublishSuccess(publishSuccessState, false)
                        // This leaves only the withContext block, but nothing follows it in
                        // launch, so the whole submit ends here.
                        return@withContext
                    }
                }

                // videoDuration is fixed at 0.0 because only pictures are published.
                when (val result = viewModel.contentDataSource.publishPicturesContent(
                    title = readContentTitle(contentTitleState),
                    text = readContentText(contentTextState),
                    atList = readContentAtList(contentAtListState),
                    pictureList = accessUrlList,
                    videoDuration = 0.0,
                    isCollegeContent = readContentCollegeSharing(contentCollegeSharingState),
                    useLocation = readContentPositionValid(contentPositionValidState),
                    positionDetail = readContentPosition(contentPositionState).positionDetail,
                    positionDescription = readContentPosition(contentPositionState).positionDescription,
                    longitude = readContentPosition(contentPositionState).longitude,
                    latitude = readContentPosition(contentPositionState).latitude,
                    labelNames = readContentLabelList(contentLabelListState).map { it.labelName },
                )) {
                    /// 发布动态出错
                    is Failure -> {
                        showProgressBar.isRefreshing = false
                        writeSaveButtonClickable(saveButtonClickableState, true)
                        writePublishSuccess(publishSuccessState, false)
                        Log.d("Publish Content", "req fail")
                    }
                    /// 发布动态成功
                    is Success -> {
                        // On success the button stays disabled. The progress bar stays visible for
                        // 1.5 s before onFinish receives result.data.
                        writePublishSuccess(publishSuccessState, true)
                        delay(1500L)
                        showProgressBar.isRefreshing = false
                        onFinish(result.data)
                    }
                }
            }
        }
    }
})
