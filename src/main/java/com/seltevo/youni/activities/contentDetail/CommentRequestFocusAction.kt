/*
 * No-argument callback that only sets the shared comment focus request flag to true.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState

class CommentRequestFocusAction(private val commentRequestFocus: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        commentRequestFocus.value = true
    }
}
