package com.seltevo.youni.core.net.resp.model.activity

import com.seltevo.youni.core.net.resp.model.NetworkAt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 有你活动评论
 *
 * @param id 评论id
 * @param accId 评论发布者id
 * @param accType 评论发布者类型
 * @param relatedId 关联动态id
 * @param activityId 活动id
 * @param ats 艾特用户列表
 * @param replyCommentId 回复的评论id
 * @param parentCommentId 父评论id
 * @param comment 评论内容
 * @param isLike 该用户是否对评论点赞
 * @param totalLike 总点赞数
 * @param secondLevelComment 二级评论
 * @param createdAt 评论时间
 * @param authorName 作者名称
 * @param authorLogo 作者头像
 * @param publishIp 发布人ip
 * @param publishIpDescription 发布人ip属地
 */
@Serializable
data class NetworkYouniActivityCommentModel(
    val id: Int,
    @SerialName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    val relatedId: Int,
    @SerialName("activity_id")
    val activityId: Int,
    val ats: List<NetworkAt>,
    @SerialName("reply_comment_id")
    val replyCommentId: Int,
    @SerialName("parent_comment_id")
    val parentCommentId: Int,
    val comment: String,
    @SerialName("is_like")
    val isLike: Boolean,
    @SerialName("total_like")
    val totalLike: Int,
    @SerialName("second_level_comment")
    val secondLevelComment: List<NetworkSecondLevelYouniActivityCommentModel>,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("author_name")
    val authorName: String,
    @SerialName("author_logo")
    val authorLogo: String,
    @SerialName("publish_ip")
    val publishIp: String,
    @SerialName("publish_ip_description")
    val publishIpDescription: String,
)
