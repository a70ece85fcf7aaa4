/*
 * Click handler that deletes a comment. Each call launches a coroutine in the view model's scope,
 * which runs DeleteCommentInBackground and, through it, DeleteCommentRequest.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.common.Comment
import kotlinx.coroutines.launch

/**
 * 点击请求删除评论
 */
class CommentDeleteClick(
    private val viewModel: ContentDetailViewModel,
    private val commentList: MutableState<List<Comment>>,
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        // Coroutines in viewModelScope are cancelled when the view model is cleared, so a pending
        // delete can stop midway.
        viewModel.viewModelScope.launch {
            DeleteCommentInBackground(viewModel, comment, commentList)()
        }
    }
}
