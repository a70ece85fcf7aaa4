/*
 * Toggles whether a content item is collected, then flips the shared isCollect state and tells the
 * bottom menu to update its Collect button.
 */
package com.seltevo.youni.common.compose

import android.content.Context

import androidx.compose.runtime.MutableState

import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.core.model.content.Content
import kotlinx.coroutines.CoroutineScope

/** 收藏的操作 */
internal class CollectContentWorker(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val content: Content,
    private val isCollect: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
) {
    /**
     * Unlike the other actions this is suspend, so the caller supplies the coroutine and
     * dispatcher.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // isCollect and the button change only when ContentUtil invokes this callback.
        ContentUtil.collectContent(viewModel.contentDataSource, context, content.id, !isCollect.value, false, false) {
            // The request asked for the opposite of the old state; the value is read again after
            // the flip, so buttonStatusUpdate gets the state now shown.
            isCollect.value = !isCollect.value
            buttonStatusUpdate(BottomMenuButtonType.Collect, isCollect.value)
        }
    }
}
