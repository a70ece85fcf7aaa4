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

/**
 * Builds a top-level comment. The response carries only the author's id, type, name and logo, so
 * certification, college and the other author fields get fixed placeholder values. Replies in
 * secondLevelComment are converted one by one and keep their order.
 */
fun       convertToContentComment(netModel: NetworkContentCommentModel) =ContentComment(
    id = netModel.id,
    author = AccountInfo(
        account = Account(accId = netModel.accId, accType = AccountType.Unknown.getEnum(netModel.accType), relatedId = netModel.relatedId),
        name = netModel.authorName,
        certification = CertificationStatus.Unknown,
        logo = netModel.authorLogo,
        college = College(0, ""),
        "",
        0L,
        HuanxinAccount("", "", "")
    ),
    contentId = netModel.contentId,
    ats = netModel.ats.map {
        // An empty ats list gives an empty list of ats.
        it.convertToAt()
    },
    replyCommentId = netModel.replyCommentId,
    parentCommentId = netModel.parentCommentId,
    comment = netModel.comment,
    isLike = netModel.isLike,
    totalLike = netModel.totalLike,
    publishIpLocation = netModel.publishIp,
    publishIp = netModel.publishIpDescription,
    secondLevelComment = netModel.secondLevelComment.map { convertToContentComment(it) },
    publishTime = DateUtil.convertStringToDate(netModel.createdAt)
)

/**
 * Overload for replies. It always sets secondLevelComment to an empty list, so a converted reply
 * never has replies of its own and nesting stops at two levels.
 */
fun       convertToContentComment(netModel: NetworkSecondLevelContentCommentModel) =ContentComment(
    id = netModel.id,
    author = AccountInfo(
        account = Account(accId = netModel.accId, accType = AccountType.Unknown.getEnum(netModel.accType), relatedId = netModel.relatedId),
        name = netModel.authorName,
        certification = CertificationStatus.Unknown,
        logo = netModel.authorLogo,
        college = College(0, ""),
        "",
        0L,
        HuanxinAccount("", "", "")
    ),
    contentId = netModel.contentId,
    ats = netModel.ats.map {
        it.convertToAt()
    },
    replyCommentId = netModel.replyCommentId,
    parentCommentId = netModel.parentCommentId,
    comment = netModel.comment,
    isLike = netModel.isLike,
    totalLike = netModel.totalLike,
    publishIpLocation = netModel.publishIp,
    publishIp = netModel.publishIpDescription,
    secondLevelComment = listOf(),
    publishTime = DateUtil.convertStringToDate(netModel.createdAt)
)
