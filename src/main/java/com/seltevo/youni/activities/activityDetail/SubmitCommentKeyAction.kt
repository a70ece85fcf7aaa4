/*
 * Keyboard action that submits the draft: on each invoke it reads the submit function, the
 * replied-to comment and the draft text from their states and calls the function, so later state
 * changes take effect.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment

class SubmitCommentKeyAction(
    private val submitCommentFuncState: MutableState<(Comment?, String) -> Unit>,
    private val repliedCommentState: MutableState<Comment?>,
    private val newCommentValueState: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        this.submitCommentFuncState.value.invoke(
            this.repliedCommentState.value,
            this.newCommentValueState.value
        )
    }
}
