/*
 * Shows the selected activity type as text from ActivityTypeUtil, or a greyed hint while the type
 * is still Unknown, reading the shared state on each composition.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.common.base.ActivityTypeUtil
import com.seltevo.youni.core.model.activity.YouniActivityType

//活动类型文字
class PublishActivityTypeText(
    private val context: Context,
    private val activityType: MutableState<YouniActivityType>,
) {
    @Composable
    fun Content() {
        // Unknown is the not-chosen marker here, playing the role the blank check plays for
        // category; any other enum value is converted with the context passed in at construction.
        if (activityType.value != YouniActivityType.Unknown) {
            Text(ActivityTypeUtil.getActivityTypeStr(context, activityType.value))
        } else {
            Text(
                stringResource(id = R.string.publish_activity_type_hint),
                color = Color.Gray.copy(alpha = 0.7f)
            )
        }
    }
}
