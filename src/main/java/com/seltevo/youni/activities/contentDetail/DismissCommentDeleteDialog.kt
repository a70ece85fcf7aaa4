/*
 * Builds a callback that closes the comment delete dialog by clearing its shared open flag.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState

fun dismissCommentDeleteDialog(openCommentDeleteConfirmDialog: MutableState<Boolean>): () -> Unit {
    return { openCommentDeleteConfirmDialog.value = false }
}
