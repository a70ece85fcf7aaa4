/*
 * Single-line name input that starts from the current name state and writes every edit back into
 * that same state through PublishActivityNameSetter.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.CommonInputTextField

//活动名称输入框
class PublishActivityNameField(
    private val activityName: MutableState<String>
) {
    @Composable
    fun Content() {
        CommonInputTextField(
            initValue = activityName.value,
            placeholderText = stringResource(id = R.string.publish_activity_name_hint),
            onValueUpdate = remember(activityName) {
                PublishActivityNameSetter(activityName)
            },
            singleLine = true
        )
    }
}
