/*
 * Flips the like state of a content item. It computes the opposite of isLike and sends it through
 * ContentUtil.likeContent on the IO dispatcher inside the view model's scope. Only in
 * likeContent's completion callback does it write the new value back and report it through
 * buttonStatusUpdate.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.core.model.content.Content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 点赞操作
 * @param buttonStatusUpdate 类型button类型和它的状态
 */
internal class LikeAction(
    private val content: Content,
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val isLike: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        Log.d("BottomMenuItem ContentLikeButton", "content=${content.getLikeAndCollectInfoStr()}")
        // The target value is captured before launching, so the request uses the state at tap time
        // even if isLike changes while the coroutine is pending.
        val newLike = !isLike.value
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ContentUtil.likeContent(viewModel.contentDataSource, context, content.id, newLike, false, false) {
                    // isLike changes only from this callback, so the button keeps its old state
                    // until likeContent calls back.
                    isLike.value = newLike
                    buttonStatusUpdate(BottomMenuButtonType.Like, isLike.value)
                }
            }
        }
    }
}
