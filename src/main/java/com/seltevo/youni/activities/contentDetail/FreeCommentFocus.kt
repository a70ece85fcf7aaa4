/*
 * Releases comment box focus when the flag is set, then resets the flag so it acts as a one-shot
 * trigger.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

fun freeCommentFocus(commentBoxFocus: FocusRequester, commentFreeFocus: MutableState<Boolean>) {
    if (commentFreeFocus.value) {
        commentBoxFocus.freeFocus()
        commentFreeFocus.value = false
    }
}
