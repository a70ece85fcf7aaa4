/*
 * Launches the shared detail-info editor activity in ActivityLocationDetail mode, pre-filled with
 * the current detail address. The result returns through the supplied launcher; this action only
 * reads the state and writes nothing back to it.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity

/**
 * 具体地址编辑
 *
 * @param context 上下文
 * @param launcher 页面启动回调
 * @param activityLocationDetail 活动具体地址
 */
internal class LocationDetailPickerAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activityLocationDetail: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Passing the current value as oriInfo lets the editor start from the address already
        // entered rather than from empty text, and starting through launcher routes the edited
        // result to that launcher's callback.
        launchAccountDetailInfoItemEditorActivity(
            context = context,
            launcher = launcher,
            detailInfoType = DetailInfoType.ActivityLocationDetail,
            oriInfo = activityLocationDetail.value)
    }
}
