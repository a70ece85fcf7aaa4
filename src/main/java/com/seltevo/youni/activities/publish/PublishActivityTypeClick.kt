/*
 * Click handler that opens the detail-info item editor for the activity type, first turning the
 * current type enum into a string through ActivityTypeUtil, since the editor is handed a string
 * value just as the category click does.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.common.base.ActivityTypeUtil
import com.seltevo.youni.core.model.activity.YouniActivityType

//活动类型点击事件
class PublishActivityTypeClick(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activityType: MutableState<YouniActivityType>
) : () -> Unit {
    /**
     * The type is read and converted on each click, not captured at construction, and the
     * conversion uses the same ActivityTypeUtil call that PublishActivityTypeText displays, so the
     * editor gets the text shown on screen.
     */
    override fun invoke() {
        launchAccountDetailInfoItemEditorActivity(
            context,
            launcher,
            DetailInfoType.ActivityType,
            ActivityTypeUtil.getActivityTypeStr(context, activityType.value)
        )
    }
}
