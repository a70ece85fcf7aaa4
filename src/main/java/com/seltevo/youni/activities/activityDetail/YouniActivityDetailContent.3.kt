package com.seltevo.youni.activities.activityDetail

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
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun YouniActivityDetailContent(
    updateYouniActivity: (YouniActivity) -> Unit,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    navPopUpControlUpdate: (InfluencePopState) -> Unit,
    viewModel: YouniActivityDetailViewModel,
    setCommentSubmitFunc: ((Comment?, String) -> Unit) -> Unit,
    setCommentDeleteFunc: ((Comment) -> Unit) -> Unit,
    singleCommentUpdateFunc: (Int, Comment) -> Unit,
    showCommentBoxUpdate: (Boolean, Any?, Comment?) -> Unit,
    youniActivityState: MutableState<YouniActivity>,
    youniActivityCommentListState: MutableState<List<Comment>>,
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        YouniActivityDetail(
            youniActivity = youniActivityState.value,
            updateYouniActivity,
            buttonStatusUpdate,
            navPopUpControlUpdate,
            viewModel
        )

        // This lambda is rebuilt on every recomposition and passed up again below, so the caller
        // always holds one that reads the current state holders.
        val commentSubmitFunc: (Comment?, String) -> Unit = { replyComment: Comment?, newComment: String ->
            viewModel.viewModelScope.launch {
                // The data-source call runs off the main thread, and the state writes that follow
                // it also happen on this dispatcher.
                withContext(Dispatchers.IO) {
                    // Id 0 is a placeholder until the server assigns the real id on success.
                    var submitComment = Comment(
                        0,
                        youniActivityState.value.id,
                        AccountUtil.selfAccountInfo,
                        emptyList(),
                        replyComment?.id ?: 0,
                        // replies attach to the top-level comment of the thread
                        replyComment?.let {
                            // Replying to a top-level comment 3 (parent 0) gives parent 3, and
                            // replying to comment 7 whose parent is 3 also gives parent 3, so
                            // threads stay one level deep.
                            if (it.parentCommentId == 0) it.id else it.parentCommentId
                        } ?: 0,
                        newComment,
                        false,
                        0,
                        emptyList(),
                        Date(),
                        "",
                        "",
                        0
                    )
                    val commentResp = viewModel.activityDataSource.commentActivity(submitComment)

                    // On failure the list is left unchanged and the comment box stays open, so the
                    // typed text is not lost. It is only closed on success.
                    if (commentResp is Failure) {
                        Log.d(
                            "Submit Comment",
                            "req fail"
                        )
                    } else if (commentResp is Success) {
                        // The server's response data is the new comment's id and must be a Number.
                        // It is set before insertion so later deletes of this comment send the
                        // real id.
                        submitComment.id = (commentResp.data as Number).toInt()
                        youniActivityCommentListState.value = CommentListUtil.replyComment(
                            youniActivityCommentListState.value,
                            submitComment
                        )
                        Log.d(
                            "YouniActivityDetail",
                            "submit comment success, submitComment=$submitComment commentList: ${youniActivityCommentListState.value}"
                        )
                        showCommentBoxUpdate(false, youniActivityState.value, null)
                    }

                }
            }


        }

        setCommentSubmitFunc(commentSubmitFunc)

        val commentDeleteFunc: (Comment) -> Unit = { deleteComment: Comment ->
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val deleteResp =
                        viewModel.activityDataSource.deleteComment(
                            deleteComment.id,
                            deleteComment.activityId
                        )
                    if (deleteResp is Failure) {
                        Log.d(
                            "Delete Comment",
                            "req fail"
                        )
                    } else if (deleteResp is Success) {
                        // The local list is only changed after the server confirms the deletion. A
                        // failed request leaves it as it was.
                        var updateCommentList = CommentListUtil.deleteComment(
                            youniActivityCommentListState.value,
                            deleteComment
                        )
                        youniActivityCommentListState.value = updateCommentList
                        Log.d(
                            "YouniActivityDetail",
                            "delete comment success, $deleteComment commentList: ${youniActivityCommentListState.value}"
                        )
                    }
                }
            }
        }

        setCommentDeleteFunc(commentDeleteFunc)

        YouniActivityComment(
            youniActivity = youniActivityState.value,
            commentList = youniActivityCommentListState.value,
            singleCommentUpdateFunc, showCommentBoxUpdate, viewModel
        )

        // Trailing space of youniActivityDetailBottomHeight so the end of the content can scroll
        // clear of that bottom area.
        Spacer(modifier = Modifier.height(youniActivityDetailBottomHeight))

    }

}
