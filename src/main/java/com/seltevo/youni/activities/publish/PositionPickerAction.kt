package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity

/**
 * 地址信息编辑
 *
 * @param context 上下文
 * @param launcher 页面启动回调
 */
internal class PositionPickerAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // Opens the shared detail editor in Position mode with an empty default. Unlike
        // LocationDetailPickerAction, it never pre-fills the current value, and the result comes
        // back through launcher. The city picked is the activity's, so the account's own position
        // is not updated.
        launchAccountDetailInfoItemEditorActivity(
            context = context,
            launcher = launcher,
            detailInfoType = DetailInfoType.Position,
            oriInfo = "",
            doUpdate = false)
    }
}
