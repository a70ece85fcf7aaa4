/*
 * One like, collect, follow or comment-like notice: who triggered it, which subject it concerns by
 * type, id and url, a comment id, and three fields that can be changed in place.
 */
package com.seltevo.youni.core.model.notice

import com.seltevo.youni.core.model.account.AccountInfo
import java.util.Date

data class LikeAndCollectNotice(
    val id: Int,
    val createdAt: Date,
    val isRead: Boolean,
    // 点赞/收藏/关注活动/点赞评论
    val noticeType: LikeAndCollectNoticeType,
    // 触发该通知的用户信息
    val triggerAccountInfo: AccountInfo,
    // 被点赞/收藏的资讯或活动
    val subjectType: LikeAndCollectNoticeSubjectType,
    val subjectId: Int,
    val subjectUrl: String,
    val commentId: Int,
    var isFocus: Boolean = false,
    var isFocused: Boolean = false,
    var focused: Int = 0,
)
