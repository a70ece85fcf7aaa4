/*
 * Releases focus from the comment box when a shared flag asks for it, then clears the flag.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal class CommentFreeFocusEffect(
    private val commentBoxFocus: FocusRequester,
    private val commentFreeFocus: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        if (commentFreeFocus.value) {
            commentBoxFocus.freeFocus()
            // Clearing the flag makes later calls do nothing until it is set again.
            commentFreeFocus.value = false
        }
    }
}
