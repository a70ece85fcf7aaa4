/*
 * Renders the self-operate box for the replied comment and wires up its three callbacks: reply,
 * delete and exit. Each callback sends Exiting through update. Reply and delete then continue in a
 * coroutine on scope, opening the comment box or the delete confirmation after a delay.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.CommentSelfOperateBox
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment
import kotlinx.coroutines.CoroutineScope

internal class CommentSelfOperateContent(
    private val update: (InfluencePopState) -> Unit,
    private val repliedComment: MutableState<Comment?>,
    private val scope: CoroutineScope,
    private val getYouniActivity: MutableState<() -> YouniActivity?>,
    private val commentBoxConfig: MutableState<CommentBoxConfig>,
    private val commentRequestFocus: MutableState<Boolean>,
    private val showCommentBox: MutableState<Boolean>,
    private val openCommentDeleteConfirmDialog: MutableState<Boolean>
) {

    @Composable
    fun Content() {
        // repliedComment must be set before this composes; a null value throws
        // NullPointerException at the !!.
        val comment = repliedComment.value!!
        // The reply and delete action objects are built anew on every composition, while the exit
        // reference below is remembered and rebuilt only when update changes.
        CommentSelfOperateBox(
            comment ,
            20.dp,
            OpenReplyBoxAction(
                update,
                scope,
                getYouniActivity,
                repliedComment,
                commentBoxConfig,
                commentRequestFocus,
                showCommentBox
            )::invoke ,
            OpenDeleteDialogAction(
                update,
                scope,
                openCommentDeleteConfirmDialog
            )::invoke,
            remember(update){
                ExitCommentBoxAction(
                    update
                )::invoke
            }
        )
    }
}
