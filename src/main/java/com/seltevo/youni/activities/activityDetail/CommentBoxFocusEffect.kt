/*
 * When the flag is set, invoking this focuses the comment box and clears the flag, so each set
 * produces only one focus request.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal class CommentBoxFocusEffect(
    private val commentBoxFocus : FocusRequester,
    private val commentRequestFocus : MutableState<Boolean>
) {

    suspend operator fun invoke(){
        if (commentRequestFocus.value){
            commentBoxFocus.requestFocus()
            commentRequestFocus.value = false
        }
    }
}
