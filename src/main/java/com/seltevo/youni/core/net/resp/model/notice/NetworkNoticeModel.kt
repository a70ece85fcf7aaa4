package com.seltevo.youni.core.net.resp.model.notice

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.notice.ActivityNotice
import com.seltevo.youni.core.model.notice.ActivityNoticeType
import com.seltevo.youni.core.model.notice.CommentAtNotice
import com.seltevo.youni.core.model.notice.CommentAtNoticeType
import com.seltevo.youni.core.model.notice.LikeAndCollectNotice
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeSubjectType
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeType
import com.seltevo.youni.core.model.notice.NewFocusNotice
import com.seltevo.youni.core.model.notice.UnreadNotice
import com.seltevo.youni.core.net.resp.model.util.DateUtil

/**
 * The total is the sum of the four per-category counts, e.g. 3 + 1 + 0 + 5 = 9. The
 * comment-like-and-collect count is always 0 here.
 */
fun convertToUnreadNotice(n: NetworkUnreadNoticeModel): UnreadNotice {
    return UnreadNotice(
        allNoticeCount = n.activityNoticeCount + n.commentAtNoticeCount + n.likeAndCollectNoticeCount + n.newFocusNoticeCount,
        activityNoticeCount = n.activityNoticeCount,
        commentAtNoticeCount = n.commentAtNoticeCount,
        likeAndCollectNoticeCount = n.likeAndCollectNoticeCount,
        newFocusNoticeCount = n.newFocusNoticeCount,
        commentLikeAndCollectNoticeCount = 0,
    )
}

/**
 * Any nonzero isRead counts as read, e.g. 2 or -1. The adjusted start time comes from
 * newExpectedStartTime, and the original one from expectedStartTime.
 */
fun convertToActivityNoticeModel(netModel: NetworkActivityNoticeModel): ActivityNotice {
    return ActivityNotice(
        id = netModel.id,
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        isRead = netModel.isRead != 0,
        noticeType = ActivityNoticeType.Unknown.getEnum(netModel.noticeType),
        hostAccount = Account(netModel.hostAccId, AccountType.Unknown.getEnum(netModel.hostAccType), netModel.hostRelatedId),
        hostName = netModel.hostName,
        activityId = netModel.activityId,
        activityName = netModel.activityName,
        activityCover = netModel.activityCover,
        expectedStartTime = DateUtil.convertStringToDate(netModel.expectedStartTime),
        newExpectedStartTime = DateUtil.convertStringToDate(netModel.newExpectedStartTime),
    )
}

/**
 * The sender's AccountInfo holds only the fields present on the notice. Background, the positional
 * 0L and the HuanxinAccount are always empty values. isRead, isFocus and isFocused treat any
 * nonzero value as true.
 */
fun convertToLikeAndCollectNoticeModel(netModel: NetworkLikeAndCollectNoticeModel): LikeAndCollectNotice {
    return LikeAndCollectNotice(
        id = netModel.id,
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        isRead = netModel.isRead != 0,
        noticeType = LikeAndCollectNoticeType.Unknown.getEnum(netModel.noticeType),
        triggerAccountInfo = AccountInfo(
            account = Account(
                accId = netModel.trAccId,
                accType = AccountType.Unknown.getEnum(netModel.trAccType),
                relatedId = netModel.trRelatedId,
            ), name = netModel.name,
            certification = CertificationStatus.Unknown.getEnum(netModel.certification),
            logoUrl = netModel.logoUrl,
            college = College(collegeCode = netModel.collegeCode, collegeName = netModel.collegeName),
            youniCode = "",
            0L,
            huanxinAccount = HuanxinAccount("", "", ""),
        ),
        subjectType = LikeAndCollectNoticeSubjectType.Unknown.getEnum(netModel.subjectType),
        subjectId = netModel.subjectId,
        subjectUrl = netModel.subjectUrl,
        commentId = netModel.commentId,
        isFocus = netModel.isFocus != 0,
        isFocused = netModel.isFocused != 0,
        focused = netModel.focused
    )
}

/**
 * Builds the sender's AccountInfo the same way as the like-and-collect and comment-at converters.
 * Keep all three in step when AccountInfo changes.
 */
fun convertToNewFocusNotice(netModel: NetworkNewFocusNoticeModel): NewFocusNotice {
    return NewFocusNotice(
        id = netModel.id,
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        isRead = netModel.isRead != 0,
        triggerAccountInfo = AccountInfo(
            account = Account(
                accId = netModel.trAccId,
                accType = AccountType.Unknown.getEnum(netModel.trAccType),
                relatedId = netModel.trRelatedId,
            ), name = netModel.name,
            certification = CertificationStatus.Unknown.getEnum(netModel.certification),
            logoUrl = netModel.logoUrl,
            college = College(collegeCode = netModel.collegeCode, collegeName = netModel.collegeName),
            youniCode = "",
            0L,
            huanxinAccount = HuanxinAccount("", "", ""),
        ),
        isFocus = netModel.isFocus != 0,
        isFocused = netModel.isFocused != 0,
        focused = netModel.focused
    )
}

/**
 * Like the like-and-collect converter, but this notice has no subject type. The sender's
 * background, 0L and HuanxinAccount are left empty.
 */
fun convertToCommentAtNoticeModel(netModel: NetworkCommentAtNoticeModel): CommentAtNotice {
    return CommentAtNotice(
        id = netModel.id,
        createdAt = DateUtil.convertStringToDate(netModel.createdAt),
        isRead = netModel.isRead != 0,
        noticeType = CommentAtNoticeType.Unknown.getEnum(netModel.noticeType),
        triggerAccountInfo = AccountInfo(
            account = Account(
                accId = netModel.trAccId,
                accType = AccountType.Unknown.getEnum(netModel.trAccType),
                relatedId = netModel.trRelatedId,
            ), name = netModel.name,
            certification = CertificationStatus.Unknown.getEnum(netModel.certification),
            logoUrl = netModel.logoUrl,
            college = College(collegeCode = netModel.collegeCode, collegeName = netModel.collegeName),
            youniCode = "",
            0L,
            huanxinAccount = HuanxinAccount("", "", ""),
        ),
        subjectId = netModel.subjectId,
        subjectUrl = netModel.subjectUrl,
        commentId = netModel.commentId,
        isFocus = netModel.isFocus != 0,
        isFocused = netModel.isFocused != 0,
        focused = netModel.focused
    )
}
