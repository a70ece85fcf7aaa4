/*
 * Opens or closes the comment input for an activity. Every call first records the replied-to
 * comment and clears the draft. Opening goes to the self-comment-box pop-up when the comment
 * reports it can be handled for the activity's account. Otherwise it configures, focuses and shows
 * the inline box. Closing releases focus and hides the box.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.getCommentBoxConfig
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment

class ShowCommentBoxUpdate(
    private val selfCommentBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    private val repliedCommentState: MutableState<Comment?>,
    private val newCommentValueState: MutableState<String>,
    private val commentBoxConfigState: MutableState<CommentBoxConfig>,
    private val commentRequestFocusState: MutableState<Boolean>,
    private val showCommentBoxState: MutableState<Boolean>,
    private val commentFreeFocusState: MutableState<Boolean>,
) : (Boolean, Any?, Comment?) -> Unit {
    override fun invoke(
        show: Boolean,
        entity: Any?,
        comment: Comment?
    ) {
        // The cast throws ClassCastException unless entity is a YouniActivity, even when show is
        // false.
        val youniActivity = entity as YouniActivity
        this.repliedCommentState.value = comment
        this.newCommentValueState.value = ""
        if (show) {
            // With a null comment, handleAvailable is false, so the inline box is always used.
            val handleAvailable = if (comment == null) {
                false
            } else comment.getHandleAvailable(youniActivity.account)
            if (handleAvailable) {
                this.selfCommentBoxPopUpControlUpdate.invoke(
                    InfluencePopState.Coming
                )
            } else {
                // The config is built after repliedCommentState was set above, so it reflects the
                // current comment.
                this.commentBoxConfigState.value =
                    getCommentBoxConfig(
                        youniActivity,
                        this.repliedCommentState.value
                    )
                this.commentRequestFocusState.value = true
                this.showCommentBoxState.value = true
            }
        } else {
            this.commentFreeFocusState.value = true
            this.showCommentBoxState.value = false
        }
    }
}
