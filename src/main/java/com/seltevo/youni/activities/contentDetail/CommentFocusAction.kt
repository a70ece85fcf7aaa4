/*
 * Click handler that marks the comment field as freely focused and hides the comment box in one
 * step.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState

class CommentFocusAction(private val commentFreeFocus: MutableState<Boolean>
                         , private val showCommentBox: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        commentFreeFocus.value = true
        showCommentBox.value = false
    }
}
