package com.seltevo.youni.core.net.resp.model.activity

import com.seltevo.youni.core.net.resp.model.NetworkAt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.activity.YouniActivityComment
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.resp.model.convertToAt
import com.seltevo.youni.core.net.resp.model.util.DateUtil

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

/**
 * Builds a comment with its replies. The payload has only id, type, name and logo for the author,
 * so the other author fields get fixed placeholders: Unknown certification, college 0 with an
 * empty name, empty email, zero expiration and an empty Huanxin account. Code reading those fields
 * gets the placeholders, not real data. Each reply is converted by whichever overload matches the
 * element type of secondLevelComment. The second-level overload always leaves secondaryComment
 * empty. An empty reply list gives an empty secondaryComment.
 */
fun convertToYouniActivityComment(netModel: NetworkYouniActivityCommentModel): YouniActivityComment =
    YouniActivityComment(
        id = netModel.id,
        commentAuthor = AccountInfo(
            account = Account(
                accId = netModel.accId,
                accType = AccountType.Unknown.getEnum(netModel.accType),
                relatedId = netModel.relatedId
            ),
            name = netModel.authorName,
            certification = CertificationStatus.Unknown,
            logoUrl = netModel.authorLogo,
            college = College(0, ""),
            youniCode = "",
            status = 0L,
            huanxinAccount = HuanxinAccount("", "", "")
        ),
        activityId = netModel.activityId,
        ats = netModel.ats.map { convertToAt(it) },
        replyCommentId = netModel.replyCommentId,
        parentCommentId = netModel.parentCommentId,
        comment = netModel.comment,
        isLike = netModel.isLike,
        totalLike = netModel.totalLike,
        secondLevelComments = netModel.secondLevelComment.map { convertToYouniActivityComment(it) },
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        publishIp = netModel.publishIp,
        publishIpDescription = netModel.publishIpDescription
    )

// Second-level comments carry no nested replies of their own.
fun convertToYouniActivityComment(netModel: NetworkSecondLevelYouniActivityCommentModel): YouniActivityComment =
    YouniActivityComment(
        id = netModel.id,
        commentAuthor = AccountInfo(
            account = Account(
                accId = netModel.accId,
                accType = AccountType.Unknown.getEnum(netModel.accType),
                relatedId = netModel.relatedId
            ),
            name = netModel.authorName,
            certification = CertificationStatus.Unknown,
            logoUrl = netModel.authorLogo,
            college = College(0, ""),
            youniCode = "",
            status = 0L,
            huanxinAccount = HuanxinAccount("", "", "")
        ),
        activityId = netModel.activityId,
        ats = netModel.ats.map { convertToAt(it) },
        replyCommentId = netModel.replyCommentId,
        parentCommentId = netModel.parentCommentId,
        comment = netModel.comment,
        isLike = netModel.isLike,
        totalLike = netModel.totalLike,
        secondLevelComments = emptyList(),
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        publishIp = netModel.publishIp,
        publishIpDescription = netModel.publishIpDescription
    )
