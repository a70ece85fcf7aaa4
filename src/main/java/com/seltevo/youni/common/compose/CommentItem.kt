/*
 * Renders one comment thread in Compose and holds the shared sizes and text styles for comment
 * cards, plus helpers that build a reply-box configuration for a content item or an activity.
 * CommentItem draws the main comment and then each of its second-level comments, all through
 * CommentUnitItem, and hands every row the same callbacks and data sources. Tapping a row's text
 * calls showCommentBoxUpdate with that comment as the reply target, and tapping the avatar opens
 * the author's person screen. Tapping the like icon sends a like request in the view model's
 * scope. The like call's trailing lambda passes a copy with the like state flipped to
 * singleCommentUpdateFunc, so the caller owns the stored comment state.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.R
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.base.ActivityUtil
import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.common.base.IpUtil
import com.seltevo.youni.common.base.NiceTimeUtil
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.util.CharacterUtil
import kotlinx.coroutines.launch

val commentHintTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 15.5.sp,
    fontWeight = FontWeight.W500,
)

/**
 * Author name, publish time and like count colours all chain back to this grey, so changing it
 * recolours all three.
 */
val baseGreyColor = Color(0xFF808080)

// 评论相关文本组件的一些统一样式
val authorNameTextColor = baseGreyColor
val publishTimeTextColor = authorNameTextColor
val likeCountTextColor = publishTimeTextColor

val likeCountTextStyle = TextStyle(
    color = likeCountTextColor,
    fontSize = 13.sp,
)

/**
 * Used in an annotated-string segment so the replied-to name shows grey between black "回复" and ":
 * " segments.
 */
val replyCommentAuthorTextStyle = SpanStyle(
    color = likeCountTextColor,
    fontSize = 13.sp,
    fontWeight = FontWeight(400)
)

// 主评论卡片里的部分文本组件样式
val firstLevelAvatarSize = 36.dp
val firstLevelAuthorNameTextStyle = TextStyle(
    color = authorNameTextColor,
    fontSize = 13.sp,
)

val firstLevelCommentTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 13.sp,
)

val firstLevelPublishTimeTextStyle = TextStyle(
    color = publishTimeTextColor,
    fontSize = 11.5.sp,
)

/**
 * Span variants are applied per segment through withStyle in CommentUnitItem's annotated string,
 * where a TextStyle cannot be passed.
 */
val firstLevelCommentSpanStyle = SpanStyle(
    color = Color.Black,
    fontSize = 13.sp,
    fontWeight = FontWeight(400)
)

val firstLevelPublishTimeSpanStyle = SpanStyle(
    color = publishTimeTextColor,
    fontSize = 11.5.sp,
    fontWeight = FontWeight(400)
)

// 子评论卡片的部分文本组件样式
val secondLevelAvatarSize = 28.dp
/**
 * Second-level styles currently match the first-level ones; only the avatar size differs (28dp
 * against 36dp).
 */
val secondLevelAuthorNameTextStyle = TextStyle(
    color = authorNameTextColor,
    fontSize = 13.sp,
)

val secondLevelCommentTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 13.sp,
)

val secondLevelPublishTimeTextStyle = TextStyle(
    color = publishTimeTextColor,
    fontSize = 11.5.sp,
)

val secondLevelCommentSpanStyle = SpanStyle(
    color = Color.Black,
    fontSize = 13.sp,
    fontWeight = FontWeight(400)
)

val secondLevelPublishTimeSpanStyle = SpanStyle(
    color = publishTimeTextColor,
    fontSize = 11.5.sp,
    fontWeight = FontWeight(400)
)

/**
 * Used for both width and height, so the like icon is a 15dp square.
 */
val tagIconSize = 15.dp
/**
 * Applied to the start, end and bottom of every CommentItem column.
 */
val commentCommonPadding = 7.dp

/**
 * With a null comment the reply targets the content itself, so the title, avatar and name come
 * from the content and its author. Otherwise they come from the comment and its author.
 */
fun getCommentBoxConfig(content: Content, comment: Comment?): CommentBoxConfig {
    val replyCommentTitle = run {
        val title = (comment?.comment ?: content.title).let {
            // Text whose CharacterUtil.count exceeds 40 is cut to 40 and gets "..." added; text
            // counting exactly 40 is kept whole.
            if (CharacterUtil.count(it) > 40) CharacterUtil.cut(
                it,
                40
            ) + "..." else it
        }
        title
    }
    val replyUserLogo = comment?.commentAuthor?.logoUrl ?: content.author.logoUrl
    // The entity is the content even when replying to a comment; the assignment compiles only
    // because Content is Parcelable.
    val replyImageContainerLaunch: Parcelable? = content
    // Builds the hint "回复 " plus the name of the comment author, or of the content author when
    // there is no comment.
    val replyCommentPlaceholderTitle = "回复 ${comment?.commentAuthor?.name ?: content.author.name}"


    return CommentBoxConfig(
        entity = replyImageContainerLaunch,
        relatedComment = comment,
        avatarUrl = replyUserLogo,
        title = replyCommentTitle,
        placeHolder = replyCommentPlaceholderTitle,
    )
}

/**
 * Mirrors the content overload but falls back to activityName, ownerLogo and ownerName when
 * comment is null.
 */
fun getCommentBoxConfig(activity: YouniActivity, comment: Comment?): CommentBoxConfig {
    val replyCommentTitle = run {
        val title = (comment?.comment ?: activity.activityName).let {
            if (CharacterUtil.count(it) > 40) CharacterUtil.cut(
                it,
                40
            ) + "..." else it
        }
        title
    }
    val replyUserLogo = comment?.commentAuthor?.logoUrl ?: activity.ownerLogo
    val replyImageContainerLaunch: Parcelable? = activity
    val replyCommentPlaceholderTitle = "回复 ${comment?.commentAuthor?.name ?: activity.ownerName}"


    return CommentBoxConfig(
        entity = replyImageContainerLaunch,
        relatedComment = comment,
        avatarUrl = replyUserLogo,
        title = replyCommentTitle,
        placeHolder = replyCommentPlaceholderTitle,
    )
}


/**
 * Draws one thread: the main comment and then every entry of secondLevelComments as indented rows.
 * commentList is passed down only to resolve reply-target names, and type decides which data
 * source a like tap uses.
 */
@Composable
fun CommentItem(
    entity: Any,
    comment: Comment,
    viewModel: ViewModel,
    contentDataSource: ContentDataSource? = null,
    activityDataSource: ActivityDataSource? = null,
    showCommentBoxUpdate: (showCommentBox: Boolean, entity: Any, comment: Comment?) -> Unit,
    commentList: List<Comment>,
    singleCommentUpdateFunc: (commentId: Int, Comment) -> Unit,
    type: CommentItemType = CommentItemType.Content,
) {
    Column(
        modifier = Modifier.padding(
            start = commentCommonPadding,
            end = commentCommonPadding,
            bottom = commentCommonPadding
        )
    ) {
        // 主评论组件
        CommentUnitItem(
            entity = entity,
            comment = comment,
            isSecondLevel = false,
            contentDataSource = contentDataSource,
            activityDataSource = activityDataSource,
            viewModel = viewModel,
            showCommentBoxUpdate = showCommentBoxUpdate,
            commentList = commentList,
            singleCommentUpdateFunc = singleCommentUpdateFunc,
            type = type,
        )

        // 子评论组件
        comment.secondLevelComments.map { secondLevelComment ->
            CommentUnitItem(
                entity = entity,
                comment = secondLevelComment,
                isSecondLevel = true,
                contentDataSource = contentDataSource,
                activityDataSource = activityDataSource,
                viewModel = viewModel,
                showCommentBoxUpdate = showCommentBoxUpdate,
                commentList = commentList,
                singleCommentUpdateFunc = singleCommentUpdateFunc,
                type = type,
            )
        }
    }
}

@Composable
fun CommentUnitItem(
    entity: Any,
    comment: Comment,
    isSecondLevel: Boolean,
    contentDataSource: ContentDataSource?,
    activityDataSource: ActivityDataSource?,
    viewModel: ViewModel,
    showCommentBoxUpdate: (showCommentBox: Boolean, entity: Any, comment: Comment?) -> Unit,
    commentList: List<Comment>,
    singleCommentUpdateFunc: (commentId: Int, Comment) -> Unit,
    type: CommentItemType = CommentItemType.Content,
) {
    val context = LocalContext.current

    // isSecondLevel selects the avatar size, name style and indent; first-level rows get a 36dp
    // avatar and no indent.
    val avatarSize = if (isSecondLevel) secondLevelAvatarSize else firstLevelAvatarSize
    val authorNameTextStyle =
        if (isSecondLevel) secondLevelAuthorNameTextStyle else firstLevelAuthorNameTextStyle
    // The 40dp start padding indents replies under their main comment.
    val avatarPadding = if (isSecondLevel) 40.dp else 0.dp

    Row(modifier = Modifier.padding(start = avatarPadding, bottom = 16.dp)) {
        AvatarImageContainer(
            imgUrl = comment.commentAuthor.logoUrl,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Both clickables set indication to null, so taps show no ripple.
                launchPersonActivity(context, comment.commentAuthor.account)
            },
            size = avatarSize
        )

        // The only weighted child in the Row, so it takes the space left after the avatar and like
        // section and pushes the like section to the end. A tap anywhere in it opens the comment
        // box targeting this comment.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 12.dp)
                .weight(0.77F)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    showCommentBoxUpdate(true, entity, comment)
                }
        ) {
            val commentTextStyle =
                if (isSecondLevel) secondLevelCommentSpanStyle else firstLevelCommentSpanStyle
            val publishTimeTextStyle =
                if (isSecondLevel) secondLevelPublishTimeSpanStyle else firstLevelPublishTimeSpanStyle

            Text(
                text = comment.commentAuthor.name,
                modifier = Modifier
                    .padding(bottom = 1.dp)

                    .offset(y = (-2).dp),
                style = authorNameTextStyle
            )

            // A replyCommentId of 0, or one equal to parentCommentId, gives no prefix. So "回复X: "
            // shows only when a reply answers another reply. Example: parent 10 and reply 15,
            // where comment 15's author is "A", gives "回复A: ". An id not found in commentList
            // gives an empty name.
            val replyToUserName = with(comment.replyCommentId) {
                when {
                    this == 0 -> ""
                    this == comment.parentCommentId -> ""
                    else -> CommentListUtil.findCommentById(commentList, this)?.commentAuthor?.name
                        ?: ""
                }
            }

            val annotatedString = buildAnnotatedString {
                // 回复 的富文本
                if (replyToUserName.isNotBlank()) {
                    withStyle(style = commentTextStyle) {
                        append("回复")
                    }
                    withStyle(style = replyCommentAuthorTextStyle) {
                        append(replyToUserName)
                    }
                    withStyle(style = commentTextStyle) {
                        append(": ")
                    }
                }

                withStyle(style = commentTextStyle) {
                    // The two trailing spaces separate the comment text from the time that follows
                    // in the same paragraph.
                    append("${comment.comment}  ")
                }

                withStyle(style = publishTimeTextStyle) {
                    // The IP description is appended after two spaces only when
                    // IpUtil.isIpDescriptionValid accepts it; otherwise only the time string
                    // shows.
                    append(
                        "${NiceTimeUtil.getDetailNiceDateStr(context, comment.createdAt)}" + if (IpUtil.isIpDescriptionValid(
                                comment.publishIpDescription
                            )
                        ) "  ${comment.publishIpDescription}" else ""
                    )
                }
            }

            // A fixed 18.5sp line height spans every segment, so the text and the smaller time
            // text wrap evenly.
            Text(
                text = annotatedString,
                lineHeight = 18.5.sp,
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both the icon and the count read the comment passed in, so they change only after
            // the caller supplies an updated comment.
            val likeIcon =
                if (comment.isLike) R.mipmap.icon_liked else R.mipmap.icon_like

            Text(
                text = comment.totalLike.toString(),
                modifier = Modifier.padding(end = 4.dp),
                style = likeCountTextStyle,
            )

            Image(
                painter = painterResource(likeIcon),
                contentDescription = null,
                modifier = Modifier
                    .width(tagIconSize)
                    .height(tagIconSize)
                    .padding(top = 1.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // A tap sends a request only if type matches a non-null data source;
                        // Content without contentDataSource, or Activity without
                        // activityDataSource, does nothing. The request asks for the opposite of
                        // the current isLike.
                        if (type == CommentItemType.Content && contentDataSource != null) {
                            viewModel.viewModelScope.launch {
                                ContentUtil.likeContentComment(
                                    contentDataSource = contentDataSource,
                                    context = context,
                                    commentId = comment.id,
                                    isLike = !comment.isLike,
                                ) {
                                    // if clear like, deduct like count and vice versa

                                    val singleComment = comment.copy(
                                        isLike = !comment.isLike,
                                        totalLike = if (comment.isLike) comment.totalLike - 1 else comment.totalLike + 1
                                    )
                                    // The copy is built from the comment captured at composition.
                                    // A liked comment with 5 likes becomes unliked with 4, and an
                                    // unliked one with 5 becomes liked with 6. The caller stores
                                    // it under comment.id.
                                    singleCommentUpdateFunc(comment.id, singleComment)

                                }
                            }
                        } else if (type == CommentItemType.Activity && activityDataSource != null) {
                            // The activity branch uses the same flow and flip rule through
                            // ActivityUtil and activityDataSource.
                            viewModel.viewModelScope.launch {
                                ActivityUtil.likeActivityComment(
                                    activityDataSource = activityDataSource,
                                    context = context,
                                    commentId = comment.id,
                                    isLike = !comment.isLike,
                                ) {
                                    // Same flip as the content branch: isLike is inverted and
                                    // totalLike moves by one in the matching direction.
                                    val singleComment = comment.copy(
                                        isLike = !comment.isLike,
                                        totalLike = if (comment.isLike) comment.totalLike - 1 else comment.totalLike + 1
                                    )
                                    singleCommentUpdateFunc(comment.id, singleComment)
                                }
                            }
                        }
                    },
                contentScale = ContentScale.Fit
            )
        }
    }

}
