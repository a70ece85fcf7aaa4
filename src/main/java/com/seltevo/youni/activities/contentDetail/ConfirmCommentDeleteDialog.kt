/*
 * Shows a confirm dialog for deleting a comment, driven by three Compose states it shares with its
 * caller: the open flag, the selected comment and the delete callback. Either button closes the
 * dialog by clearing the flag.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.compose.ConfirmDialogBox
import com.seltevo.youni.core.model.common.Comment

@Composable
fun ConfirmCommentDeleteDialog(openCommentDeleteConfirmDialog: MutableState<Boolean>,
                               repliedComment: MutableState<Comment?>,
                               deleteCommentFunc: MutableState<(Comment) -> Unit>) {
    ConfirmDialogBox(
        dialogHint = "确认删除该条评论?",
        secondDialogHint = "",
        closeButtonText = "取消",
        confirmButtonText = "确认删除",
        closeClicked = { openCommentDeleteConfirmDialog.value = false },
        confirmClicked = {
        if (repliedComment.value != null) {
            // Runs only when a comment is selected; otherwise the dialog just closes.
            deleteCommentFunc.value(repliedComment.value!!)
        }
        openCommentDeleteConfirmDialog.value = false
    })
}
