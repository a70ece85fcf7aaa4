/*
 * Middle step of the activity collect chain: it runs CollectActivityBlock inside
 * withContext(Dispatchers.IO). This keeps the ActivityUtil call off the caller's dispatcher and
 * passes the block the withContext scope.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.activity.YouniActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectActivityWorker(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val activity: YouniActivity,
    private val isCollect: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * withContext suspends the launching coroutine until the block returns, then resumes it on its
     * original dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        CollectActivityBlock(
            viewModel = viewModel,
            context = context,
            activity = activity,
            isCollect = isCollect,
            buttonStatusUpdate = buttonStatusUpdate
        ).invoke(this)
    }
}
