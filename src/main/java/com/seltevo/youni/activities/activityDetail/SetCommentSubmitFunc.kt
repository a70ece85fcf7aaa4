/*
 * Replaces the submit handler held in shared state with the supplied function, so later reads of
 * that state get the newest handler.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment

class SetCommentSubmitFunc(
    private val submitCommentFuncState: MutableState<(Comment?, String) -> Unit>,
) : (((Comment?, String) -> Unit)) -> Unit {
    override fun invoke(it: (Comment?, String) -> Unit) {
        this.submitCommentFuncState.value = it
    }
}
