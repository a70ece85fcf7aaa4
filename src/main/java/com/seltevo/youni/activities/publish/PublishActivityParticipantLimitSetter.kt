/*
 * Stores each received string into the participant limit state as is; no number parsing or range
 * check happens here, so text like "abc" is kept.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState

//参与人数限制输入框
class PublishActivityParticipantLimitSetter(
    private val activityParticipantLimitStr: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        activityParticipantLimitStr.value = it
    }
}
