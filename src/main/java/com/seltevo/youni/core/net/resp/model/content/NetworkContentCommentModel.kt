/*
 * Decodes a comment JSON object, including its nested second_level_comment replies, and maps it to
 * the ContentComment domain model. The first convertToContentComment overload maps a top-level
 * comment and calls the second overload for each reply. The second overload gives each reply an
 * empty secondLevelComments list, so the result has at most two levels. Author fields that the
 * response does not carry are filled with fixed placeholders.
 */
package com.seltevo.youni.core.net.resp.model.content

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.content.ContentComment
import com.seltevo.youni.core.net.resp.model.convertToAt
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.core.net.resp.model.NetworkAt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkContentCommentModel(
    val id: Int,
    @SerialName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    val relatedId: Int,
    @SerialName("content_id")
    val contentId: Int,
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
    val secondLevelComment: List<NetworkSecondLevelContentCommentModel>,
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
 * Builds the author AccountInfo from accId, accType and relatedId, turning the integer accType
 * into an enum through AccountType.Unknown.getEnum. The certification is set to Unknown, and the
 * college, the two unnamed positional arguments and the Huanxin account get empty or zero
 * placeholders, since the model has no fields for them. Each reply is converted through the
 * overload below, and createdAt is parsed by DateUtil.convertStringToDate.
 */
fun       convertToContentComment(netModel: NetworkContentCommentModel) =ContentComment(
    id = netModel.id,
    commentAuthor = AccountInfo(
        account = Account(accId = netModel.accId, accType = AccountType.Unknown.getEnum(netModel.accType), relatedId = netModel.relatedId),
        name = netModel.authorName,
        certification = CertificationStatus.Unknown,
        logoUrl = netModel.authorLogo,
        college = College(0, ""),
        "",
        0L,
        HuanxinAccount("", "", "")
    ),
    contentId = netModel.contentId,
    ats = netModel.ats.map {
        // Each NetworkAt maps one-to-one, so the order and count of mentions are kept, and an
        // empty ats list gives an empty list.
        convertToAt(it)
    },
    replyCommentId = netModel.replyCommentId,
    parentCommentId = netModel.parentCommentId,
    comment = netModel.comment,
    isLike = netModel.isLike,
    totalLike = netModel.totalLike,
    publishIp = netModel.publishIp,
    publishIpDescription = netModel.publishIpDescription,
    secondLevelComments = netModel.secondLevelComment.map { convertToContentComment(it) },
    createdAt = DateUtil.convertStringToDate(netModel.createdAt)
)

/**
 * Follows the same mapping as the top-level overload, but secondLevelComments is always an empty
 * list. This ends the recursion, so a reply never carries its own replies in the result.
 */
fun       convertToContentComment(netModel: NetworkSecondLevelContentCommentModel) =ContentComment(
    id = netModel.id,
    commentAuthor = AccountInfo(
        account = Account(accId = netModel.accId, accType = AccountType.Unknown.getEnum(netModel.accType), relatedId = netModel.relatedId),
        name = netModel.authorName,
        certification = CertificationStatus.Unknown,
        logoUrl = netModel.authorLogo,
        college = College(0, ""),
        "",
        0L,
        HuanxinAccount("", "", "")
    ),
    contentId = netModel.contentId,
    ats = netModel.ats.map {
        convertToAt(it)
    },
    replyCommentId = netModel.replyCommentId,
    parentCommentId = netModel.parentCommentId,
    comment = netModel.comment,
    isLike = netModel.isLike,
    totalLike = netModel.totalLike,
    publishIp = netModel.publishIp,
    publishIpDescription = netModel.publishIpDescription,
    secondLevelComments = listOf(),
    createdAt = DateUtil.convertStringToDate(netModel.createdAt)
)
