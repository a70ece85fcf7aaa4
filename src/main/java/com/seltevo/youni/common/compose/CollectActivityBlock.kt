/*
 * Sends a collect or uncollect request for one activity through ActivityUtil.collectActivity. It
 * also passes a CollectToggleCallback, which flips the local flag and the button state.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.base.ActivityUtil
import com.seltevo.youni.core.model.activity.YouniActivity
import kotlinx.coroutines.CoroutineScope

class CollectActivityBlock(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val activity: YouniActivity,
    private val isCollect: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivityUtil.collectActivity(
            viewModel.activityDataSource,
            context,
            activity.id,
            !isCollect.value,
            false,
            false,
            CollectToggleCallback(buttonStatusUpdate, isCollect)
        )
    }
}
