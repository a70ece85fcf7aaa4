/*
 * Keyboard action handler that passes the replied comment and the typed text to the submit
 * function held in state.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment

class SubmitCommentAction(private val submitCommentFunc: MutableState<(Comment, String) -> Unit>,
                          private val repliedComment: MutableState<Comment>,
                          private val newCommentValue: MutableState<String>): (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // The keyboard action scope is ignored; the function and both values are read when the
        // action fires, so any earlier state changes take effect.
        submitCommentFunc.value.invoke(repliedComment.value, newCommentValue.value)
    }
}
