/*
 * Sends the delete call for one comment by its id. Only a Success response changes the list:
 * commentList is set to the list CommentListUtil.deleteComment builds from it without that id.
 */
package com.seltevo.youni.activities.contentDetail

import android.util.Log
import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success

/**
 * 请求删除评论
 */
class DeleteCommentRequest(
    private val viewModel: ContentDetailViewModel,
    private val comment: Comment,
    private val commentList: MutableState<List<Comment>>,
) {
    suspend operator fun invoke() {
        val response = viewModel.contentDataSource.deleteContentComment(comment.id)
        // On Failure the request is only logged and the comment stays listed; any other response
        // type does neither.
        if (response is Failure) {
            // 失败不处理
            Log.d("Delete Comment", "req fail")
        } else if (response is Success) {
            // 只有成功才会修改
            commentList.value = CommentListUtil.deleteComment(commentList.value, comment.id)
            // Assigning a new value to commentList notifies composables reading it, which then
            // recompose.
            Log.d("Delete Comment Success", "commentList: ${commentList.value}")
        }

    }
}
