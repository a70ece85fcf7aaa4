/*
 * Same fields as the activity comment request, except that content_id names the target.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.model.NetworkAt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ats has no default, so pass an empty list when nobody is mentioned.
 */
@Serializable
data class CommentContentRequest (
    @SerialName("content_id")
    val contentId: Int,
    @SerialName("reply_comment_id")
    val replyCommentId: Int, //	回复的评论ID
    @SerialName("parent_comment_id")
    val parentCommentId: Int, //	父级评论ID
    val comment: String, //	评论内容
    val ats: List<NetworkAt>  //	@的用户信息
)
