package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.getCommentBoxConfig
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content

/**
 * if the box is not requested, the comment box is dismissed
 * if the box is requested:
 *      1. the replied comment is available for the content author's handling -> a comment self operator view will show
 *      2. otherwise -> a comment box will show
 */
class ShowCommentBoxUpdate(
    private val selfCommentBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    private val repliedComment: MutableState<Comment?>,
    private val newCommentValue: MutableState<String>,
    private val commentBoxConfig: MutableState<CommentBoxConfig>,
    private val showCommentBox: MutableState<Boolean>,
    private val commentRequestFocus: MutableState<Boolean>,
    private val commentFreeFocus: MutableState<Boolean>,
): (Boolean, Any?, Comment?) -> Unit {
    override fun invoke(
        boxRequested: Boolean,
        entity: Any?,
        reply: Comment?,
    ) {
        // entity must be a Content, or this throws ClassCastException; the cast also smart-casts
        // entity below.
        entity as Content
        repliedComment.value = reply
        // Draft text is cleared on every call, dismiss included, so each box opens empty for its
        // new target.
        newCommentValue.value = ""
        if (boxRequested) {
            // A null reply, or one the author cannot handle, gets the regular comment box.
            if (reply?.getHandleAvailable(entity.author.account) == true) {
                // self comment operation requested
                selfCommentBoxPopUpControlUpdate(InfluencePopState.Coming)
            } else {
                // regular comment box requested
                commentBoxConfig.value = getCommentBoxConfig(
                    entity,
                    repliedComment.value
                )
                // The config above is built after repliedComment is updated, so it matches this
                // call's reply.
                showCommentBox.value = true
                commentRequestFocus.value = true
            }
        } else {
            // comment box dismiss called
            commentFreeFocus.value = true
            showCommentBox.value = false
        }
    }
}
