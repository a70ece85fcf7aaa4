/*
 * Deletes one comment on the server and, on success, removes it from the screen's comment list
 * state. The request and the state write both run on the IO dispatcher inside the view model's
 * scope, so the coroutine ends when the view model is cleared.
 */
package com.seltevo.youni.activities.activityDetail

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteCommentAction(
    private val viewModel: YouniActivityDetailViewModel,
    private val youniActivityCommentList: MutableState<List<Comment>>
) {
    operator fun invoke(
        comment: Comment
    ) {
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response = viewModel.activityDataSource.deleteActivityComment(
                    commentId = comment.id
                )
                when (response) {
                    is Failure -> {
                        // On failure the comment stays in the list and nothing beyond this log
                        // happens.
                        Log.d("Delete Comment", "req fail")
                    }

                    is Success -> {
                        // A new list is built from the current value and assigned back rather than
                        // mutated in place, so the state holder sees a changed value.
                        youniActivityCommentList.value =
                            CommentListUtil.deleteComment(
                                youniActivityCommentList.value,
                                comment.id
                            )
                        Log.d(
                            "Delete Comment Success",
                            "commentList: ${youniActivityCommentList.value}"
                        )
                    }
                }
            }
        }
    }
}
