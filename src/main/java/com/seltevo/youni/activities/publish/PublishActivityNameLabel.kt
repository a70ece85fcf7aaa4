/*
 * Label text for the activity name, indented at its start by the caller's
 * necessaryHintBoxEndPadding value.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.seltevo.youni.R

//活动名称提示文字
class PublishActivityNameLabel(
    private val necessaryHintBoxEndPadding: Dp
) {
    /**
     * The padding is applied only at the start edge.
     */
    @Composable
    fun Content() {
        Text(
            stringResource(id = R.string.publish_activity_name),
            modifier = Modifier.padding(start = necessaryHintBoxEndPadding)
        )
    }
}
