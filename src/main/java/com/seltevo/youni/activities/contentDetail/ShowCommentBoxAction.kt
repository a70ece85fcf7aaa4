/*
 * Callback that moves the current comment pop-up into its Exiting state and then reopens the
 * comment box for the content or a replied comment. The Exiting state is sent at once, while
 * ShowCommentBoxDelayed runs in the given scope, so the box config, focus request and visibility
 * flags change only after its delay.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowCommentBoxAction(private val selfCommentBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
                           private val coroutineScope: CoroutineScope, private val getContent: MutableState<() -> Content?>,
                           private val repliedComment: MutableState<Comment?>,
                           private val commentBoxConfig: MutableState<CommentBoxConfig>,
                           private val commentRequestFocus: MutableState<Boolean>,
                           private val showCommentBox: MutableState<Boolean>
                           ): () -> Unit {
    override fun invoke() {
        selfCommentBoxPopUpControlUpdate(InfluencePopState.Exiting)
        // The launch returns immediately, so invoke does not wait, and every shared state is
        // written later from the coroutine.
        coroutineScope.launch {
            ShowCommentBoxDelayed(getContent, repliedComment, commentBoxConfig,
                commentRequestFocus, showCommentBox)
        }
    }
}
