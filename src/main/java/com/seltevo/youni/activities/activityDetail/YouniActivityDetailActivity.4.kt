package com.seltevo.youni.activities.activityDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.seltevo.youni.common.compose.CommentItem
import com.seltevo.youni.common.compose.CommentItemType
import com.seltevo.youni.common.compose.commentHintTextStyle
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment

// Comment heading followed by one CommentItem per comment of the activity.
@Composable
fun YouniActivityComment(
    activity: YouniActivity,
    commentList: MutableList<Comment>,
    singleCommentUpdateFunc: (Int, Comment) -> Unit,
    showCommentBoxUpdate: (Boolean, Any, Comment) -> Unit,
    viewModel: YouniActivityDetailViewModel,
) {
    Text(
        text = "评论",
        modifier = Modifier.padding(
            start = youniActivityCommonPadding,
            top = 10.dp,
            bottom = 12.dp
        ), style = commentHintTextStyle
    )
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every comment is composed at once inside a plain Column rather than a lazy list, so a
        // long list is composed in full. An empty list leaves only the heading.
        commentList.forEach {
            // The view model serves both as imGroupViewModel and, through activityDataSource, as
            // the activity setter. youniGroup stays null because CommentItemType.Activity marks
            // this item as belonging to an activity.
            CommentItem(
                activity = activity,
                comment = it,
                imGroupViewModel = viewModel,
                youniGroup = null,
                activitySetInterface = viewModel.activityDataSource,
                showCommentBoxUpdate = showCommentBoxUpdate,
                commentList = commentList,
                singleCommentUpdateFunc = singleCommentUpdateFunc,
                type = CommentItemType.Activity
            )
        }
    }
}
