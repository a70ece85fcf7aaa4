/*
 * Moves focus to the comment box when the request flag is set, then clears it, so later calls do
 * nothing until it is set again.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

fun requestCommentFocus(commentBoxFocus: FocusRequester, commentRequestFocus: MutableState<Boolean>) {
    if (commentRequestFocus.value) {
        commentBoxFocus.requestFocus()
        commentRequestFocus.value = false
    }
}
