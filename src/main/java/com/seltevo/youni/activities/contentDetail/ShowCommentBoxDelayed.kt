/*
 * Waits 350 ms, then builds a comment box config from the current content and the replied comment,
 * requests focus and shows the box.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.getCommentBoxConfig
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import kotlinx.coroutines.delay

suspend fun ShowCommentBoxDelayed(getContent: MutableState<() -> Content?>,
                                  repliedComment: MutableState<Comment?>,
                                  commentBoxConfig: MutableState<CommentBoxConfig>,
                                  commentRequestFocus: MutableState<Boolean>,
                                  showCommentBox: MutableState<Boolean>) {
    delay(350)
    // The getter is read from its state only now, after the delay, so it must return non-null
    // content by then or the !! throws a NullPointerException.
    val content = getContent.value()!!
    commentBoxConfig.value = getCommentBoxConfig(content, repliedComment.value)
    commentRequestFocus.value = true
    showCommentBox.value = true
}
