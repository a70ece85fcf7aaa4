package com.seltevo.youni.core.net.resp.model.activity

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
        author = AccountInfo(
            account = Account(
                accId = netModel.accId,
                accType = AccountType.Unknown.getEnum(netModel.accType),
                relatedId = netModel.relatedId
            ),
            accName = netModel.authorName,
            accVerification = CertificationStatus.Unknown,
            accLogo = netModel.authorLogo,
            accCollege = College(0, ""),
            accEmail = "",
            accValidateExpiration = 0L,
            huanxinAccount = HuanxinAccount("", "", "")
        ),
        activityId = netModel.activityId,
        ats = netModel.ats.map { convertToAt(it) },
        replyCommentId = netModel.replyCommentId,
        parentCommentId = netModel.parentCommentId,
        comment = netModel.comment,
        isLike = netModel.isLike,
        totalLike = netModel.totalLike,
        secondaryComment = netModel.secondLevelComment.map { convertToYouniActivityComment(it) },
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        publishIp = netModel.publishIp,
        publishIpDescription = netModel.publishIpDescription
    )

// Second-level comments carry no nested replies of their own.
fun convertToYouniActivityComment(netModel: NetworkSecondLevelYouniActivityCommentModel): YouniActivityComment =
    YouniActivityComment(
        id = netModel.id,
        author = AccountInfo(
            account = Account(
                accId = netModel.accId,
                accType = AccountType.Unknown.getEnum(netModel.accType),
                relatedId = netModel.relatedId
            ),
            accName = netModel.authorName,
            accVerification = CertificationStatus.Unknown,
            accLogo = netModel.authorLogo,
            accCollege = College(0, ""),
            accEmail = "",
            accValidateExpiration = 0L,
            huanxinAccount = HuanxinAccount("", "", "")
        ),
        activityId = netModel.activityId,
        ats = netModel.ats.map { convertToAt(it) },
        replyCommentId = netModel.replyCommentId,
        parentCommentId = netModel.parentCommentId,
        comment = netModel.comment,
        isLike = netModel.isLike,
        totalLike = netModel.totalLike,
        secondaryComment = emptyList(),
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        publishIp = netModel.publishIp,
        publishIpDescription = netModel.publishIpDescription
    )
