/*
 * Click handler that opens the detail-info item editor for the activity category, passing the
 * category currently held in the shared state so the editor starts from it; the editor's result
 * comes back through the supplied launcher.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity

//分类类型点击事件
class PublishActivityCategoryClick(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activityCategory: MutableState<String>
) : () -> Unit {
    /**
     * Reads activityCategory.value at click time, not at construction, so each click hands the
     * editor the latest category, even an empty one.
     */
    override fun invoke() {
        launchAccountDetailInfoItemEditorActivity(
            context,
            launcher,
            DetailInfoType.ActivityCategory,
            activityCategory.value
        )
    }
}
