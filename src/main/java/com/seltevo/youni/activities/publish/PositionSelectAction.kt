/*
 * Starts the position-select activity through launchPositionSelectActivity, using the given
 * launcher so the selection result comes back to that launcher's callback.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * 地址信息选择
 *
 * @param context 上下文
 * @param positionSelectLauncher 页面启动回调
 */
internal class PositionSelectAction(
    private val context: Context,
    private val positionSelectLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // Only the context and launcher are passed, so no current value is handed to the selector.
        launchPositionSelectActivity(context = context, launcher = positionSelectLauncher)
    }
}
