/*
 * Click action for the activity detail screen: it hides the comment box and sets the free-focus
 * flag, except in preview mode. It holds both state holders, so its writes reach whatever
 * composable reads them.
 */
package com.seltevo.youni.activities.activityDetail

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState

internal class CloseCommentBoxAction(
    private val context: Context,
    private val commentFreeFocus: MutableState<Boolean>,
    private val showCommentBox: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The context must be an Activity, or the cast throws; in preview mode no state changes.
        if ((context as Activity).intent.getBooleanExtra("KEY_IS_PREVIEW", false)) {
            return
        }
        commentFreeFocus.value = true
        showCommentBox.value = false
    }
}
