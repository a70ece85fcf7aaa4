/*
 * After 350 ms, reads the current activity from the stored getter and derives the comment box
 * config from it and the replied comment. It then raises the focus and show flags, so the box
 * appears with the new config already in place.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.getCommentBoxConfig
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment
import kotlinx.coroutines.delay

internal class ShowCommentBoxDelayed(
    private val getYouniActivity: MutableState<() -> YouniActivity?>,
    private val repliedComment: MutableState<Comment?>,
    private val commentBoxConfig: MutableState<CommentBoxConfig>,
    private val commentRequestFocus: MutableState<Boolean>,
    private val showCommentBox: MutableState<Boolean>
) {

    suspend operator fun invoke(){
        delay(350)
        // The getter must return an activity at this moment; a null result throws
        // NullPointerException.
        val youniActivity = getYouniActivity.value()!!
        commentBoxConfig.value = getCommentBoxConfig(youniActivity , repliedComment.value)
        commentRequestFocus.value = true
        showCommentBox.value = true
    }
}
