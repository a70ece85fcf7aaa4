/*
 * Opens the comment box by calling showCommentBoxUpdate with true, the stored content and a null
 * comment.
 */
package com.seltevo.youni.activities.contentDetail

import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content

/**
 * 打开评论框
 */
class OpenCommentBoxAction(
    private val showCommentBoxUpdate: (Boolean, Content, Comment?) -> Unit,
    private val content: Content,
    ) : () -> Unit{
    override fun invoke() {
        showCommentBoxUpdate(true, content, null)
    }
}
