/*
 * Shows a dialog asking to confirm deletion of a comment. Confirming passes the stored comment to
 * the current delete callback, and either button closes the dialog.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.seltevo.youni.common.compose.ConfirmDialogBox
import com.seltevo.youni.core.model.common.Comment

internal class ConfirmDeleteCommentDialog(
    private val openCommentDeleteConfirmDialog: MutableState<Boolean>,
    private val repliedComment: MutableState<Comment?>,
    private val deleteCommentFunc: MutableState<(Comment) -> Unit>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The lambda is remembered per state object, so recompositions reuse it instead of
        // building a new one.
        val onCancel = remember(openCommentDeleteConfirmDialog) {
            {
                openCommentDeleteConfirmDialog.value = false
            }
        }

        // The comment and the callback are read when the button is clicked, not at composition, so
        // values set later are still used.
        val onConfirm = remember(repliedComment, deleteCommentFunc, openCommentDeleteConfirmDialog) {
            {
                // If the comment is null, nothing is deleted, but the dialog still closes.
                repliedComment.value?.let {
                    deleteCommentFunc.value(it)
                }
                openCommentDeleteConfirmDialog.value = false
            }
        }

        ConfirmDialogBox(
            "确认删除该条评论?",
            "",
            "取消",
            "确认删除",
            onCancel,
            onConfirm
        )
    }
}
