/*
 * Shows the stored expected end time, or a grey hint string while none is set.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R

/**
 * 活动预计结束时间值显示文本
 *
 * @param activityExpectedEndTime 活动预计结束时间
 */
internal class ExpectedEndTimeText (
    private val activityExpectedEndTime: MutableState<String>
){
    @Composable
    operator fun invoke() {
        // A blank string, including one of only whitespace, counts as unset, so the hint appears
        // instead; it uses the same string resource as the picker's title.
        if (activityExpectedEndTime.value.isNotBlank()) {
            Text(text = activityExpectedEndTime.value)
        } else {
            // 显示占位符
            Text(text = stringResource(R.string.publish_activity_expected_end_time_hint), color = Color.Gray.copy(alpha = 0.7F))
        }
    }
}
