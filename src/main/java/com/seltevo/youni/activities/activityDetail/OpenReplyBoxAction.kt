/*
 * Starts a reply by sending Exiting through update, then launching ShowCommentBoxDelayed on scope
 * with the shared states. After its delay, that class builds the comment box config and opens and
 * focuses the box. This call returns at once, and every state change except the Exiting update
 * happens later in the coroutine.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenReplyBoxAction(
    private val update: (InfluencePopState) -> Unit,
    private val scope: CoroutineScope,
    private val getYouniActivity: MutableState<() -> YouniActivity?>,
    private val repliedComment: MutableState<Comment?>,
    private val commentBoxConfig: MutableState<CommentBoxConfig>,
    private val commentRequestFocus: MutableState<Boolean>,
    private val showCommentBox: MutableState<Boolean>
) {

    operator fun invoke(){

        update(InfluencePopState.Exiting)
        scope.launch {
            ShowCommentBoxDelayed(
                getYouniActivity,
                repliedComment,
                commentBoxConfig,
                commentRequestFocus,
                showCommentBox
            ).invoke()
        }
    }
}
