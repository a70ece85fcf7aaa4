/*
 * Makes the same call as OpenCommentBoxAction: showCommentBoxUpdate with true, the stored content
 * and null.
 */
package com.seltevo.youni.activities.contentDetail

import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content

/**
 * 打开评论框
 */
class OpenCommentBoxFromMenuAction(
    private val showCommentBoxUpdate: (Boolean, Content, Comment?) -> Unit,
    private val content: Content,
    ) : () -> Unit{
    override fun invoke() {
        showCommentBoxUpdate(true, content, null)
    }
}
