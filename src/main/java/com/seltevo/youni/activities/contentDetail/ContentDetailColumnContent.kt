/*
 * Renders the scrollable body of the content detail screen: the content, its comment list and a
 * trailing spacer, all read from shared MutableState so that writes from either side recompose it.
 * On each composition it gives the host two handlers through the setter lambdas: a submit handler
 * and a CommentDeleteClick. This lets the host's comment box act on this screen's state.
 * Submitting builds a Comment and posts it through the view model's data source on the IO
 * dispatcher. On success it stores the returned id, merges the comment into commentListState and
 * calls showCommentBoxUpdate with false.
 */
package com.seltevo.youni.activities.contentDetail

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentDetailColumnContent(
    /**
     * lambda of function to submit comment or reply comment
     */
    private val setCommentSubmitFunc: (((Comment?, String)-> Unit) -> Unit),
    /**
     * lambda of function to delete comment
     */
    private val setCommentDeleteFunc: (((Comment)-> Unit) -> Unit),
    private val singleCommentUpdateFunc : (Int, Comment) -> Unit,
    private val showCommentBoxUpdate: (Boolean, Any?, Comment?) -> Unit,
    private val viewModel: ContentDetailViewModel,
    private val contentState: MutableState<Content>,
    private val commentListState: MutableState<List<Comment>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ContentDetail(contentModel = contentState.value)
            // The handler takes the comment being replied to (null for a new top-level comment)
            // and the typed text. Because it is registered again on every composition, it always
            // reads the current contentState.
            setCommentSubmitFunc { orgComment, contentStr ->
                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // The id stays 0 until the server returns the real one. replyCommentId
                        // is 0 for a top-level comment.
                        val submitComment = Comment(
                            id = 0,
                            entityId = contentState.value.id,
                            commentAuthor = AccountUtil.selfAccountInfo,
                            ats = emptyList(),
                            replyCommentId = orgComment?.id ?: 0,
                            parentCommentId = orgComment?.let {
                                // Replies are kept two levels deep. Replying to a second-level
                                // comment whose parentCommentId is 10 files the new one under 10.
                                // Replying to top-level comment 7, whose parentCommentId is 0,
                                // gives parent 7. With no orgComment, both replyCommentId and
                                // parentCommentId are 0.
                                if (it.parentCommentId != 0) {
                                    it.parentCommentId
                                } else {
                                    it.id
                                }
                            } ?: 0,
                            comment = contentStr,
                            isLike = false,
                            totalLike = 0,
                            secondLevelComments = emptyList(),
                            createdAt = Date(),
                            publishIp = "",
                            publishIpDescription = "",
                            secondLevelCommentCount = 0
                        )
                        val commentResult = viewModel.contentDataSource.commentContent(
                            submitComment
                        )
                        // On Failure only a log line is written; the list and the comment box stay
                        // as they were.
                        when (commentResult) {
                            is Failure -> {
                                Log.d("Submit Comment", "req fail")
                            }

                            is Success<Int> -> {
                                // The server id is written into the same object before the merge,
                                // so the list holds the stored id rather than 0.
                                submitComment.id = commentResult.data
                                // UI refresh
                                commentListState.value =
                                    CommentListUtil.replyComment(
                                        commentListState.value,
                                        submitComment
                                    )
                                Log.d(
                                    "ContentDetailActivity",
                                    "submit comment success, submitComment=$submitComment commentList: ${commentListState.value}"
                                )
                                showCommentBoxUpdate(false, contentState.value, null)
                            }
                        }
                    }
                }
            }
            // Registered on each composition; the deleter changes the same commentListState that
            // ContentComment below displays.
            setCommentDeleteFunc(CommentDeleteClick(viewModel, commentListState))
            ContentComment(
                content = contentState.value,
                commentList = commentListState.value,
                singleCommentUpdateFunc = singleCommentUpdateFunc,
                showCommentBoxUpdate = showCommentBoxUpdate,
                viewModel = viewModel,
            )
            // Lengthens the scroll range by contentDetailBottomHeight past the last comment.
            Spacer(modifier = Modifier.height(contentDetailBottomHeight))
        }
    }
}
