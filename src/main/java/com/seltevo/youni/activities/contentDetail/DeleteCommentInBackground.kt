/*
 * Runs the comment-deletion request on the IO dispatcher and suspends the caller until that
 * request has finished.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除评论
 */
class DeleteCommentInBackground(
    private val viewModel: ContentDetailViewModel,
    private val comment: Comment,
    private val commentList: MutableState<List<Comment>>,
) {
    suspend operator fun invoke() {
        // withContext returns only after the request completes, so any commentList update happens
        // on an IO thread.
        withContext(Dispatchers.IO) {
            DeleteCommentRequest(viewModel, comment, commentList)()
        }
    }
}
