/*
 * Shows the operation box for the comment held in repliedComment, as an object called like a
 * composable function. Each call passes that comment, a 20 dp value and three actions to
 * CommentSelfOperateBox: open the comment box, open the delete confirmation, and exit. The first
 * two are rebuilt on every recomposition from the shared states, and only the exit action is
 * remembered. All state holders come from the constructor, so the actions change the caller's UI
 * state.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.CommentSelfOperateBox
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import kotlinx.coroutines.CoroutineScope

class CommentSelfOperateBoxContent(
    private val selfCommentBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    private val repliedComment: MutableState<Comment?>,
    private val coroutineScope: CoroutineScope,
    private val getContent: MutableState<(() -> Content?)>,
    private val commentBoxConfig: MutableState<CommentBoxConfig>,
    private val commentRequestFocus: MutableState<Boolean>,
    private val showCommentBox: MutableState<Boolean>,
    private val openCommentDeleteConfirmDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // repliedComment must be set before composition, or the !! throws NullPointerException.
        val targetComment: Comment = repliedComment.value!!
        CommentSelfOperateBox(
            targetComment,
            20.dp,
            ShowCommentBoxAction(
                selfCommentBoxPopUpControlUpdate,
                coroutineScope,
                getContent,
                repliedComment,
                commentBoxConfig,
                commentRequestFocus,
                showCommentBox,
            ), ShowDeleteConfirmAction(
                selfCommentBoxPopUpControlUpdate,
                coroutineScope,
                openCommentDeleteConfirmDialog,
            ), remember(selfCommentBoxPopUpControlUpdate) {
                // Rebuilt only when a different pop-up update callback instance is passed.
                ExitCommentBoxAction(selfCommentBoxPopUpControlUpdate)
            }
        )
    }
}
