/*
 * Sets a shared flag that asks the comment field to request focus.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState

private class EnableCommentRequestFocus(private val commentRequestFocus: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        commentRequestFocus.value = true
    }
}
