/*
 * Closes the comment delete confirmation dialog by clearing its shared open flag.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState

internal class DismissDeleteConfirmDialog(private val openCommentDeleteConfirmDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        openCommentDeleteConfirmDialog.value = false
    }

}
