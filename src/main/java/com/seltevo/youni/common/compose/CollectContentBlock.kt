/*
 * Runs the content collect step on Dispatchers.IO. It builds a CollectContentWorker from the same
 * view model, context, content, collect flag and button callback, then invokes it inside
 * withContext.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.content.Content
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectContentBlock(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val content: Content,
    private val isCollect: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        CollectContentWorker(
            viewModel = viewModel,
            context = context,
            content = content,
            isCollect = isCollect,
            buttonStatusUpdate = buttonStatusUpdate
        ).invoke(scope)
    }
}
