/*
 * Label for the participant limit, padded at its start by the given necessaryHintBoxEndPadding the
 * same way as the name label, so both line up when given the same value.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.seltevo.youni.R

//活动人数限制提示文字
class PublishActivityParticipantLimitLabel(
    private val necessaryHintBoxEndPadding: Dp
) {
    @Composable
    fun Content() {
        Text(
            stringResource(id = R.string.publish_activity_participant_limit),
            modifier = Modifier.padding(start = necessaryHintBoxEndPadding)
        )
    }
}
