/*
 * Comment, reply or mention notice naming the triggering user, the subject it points to and the
 * comment involved; the last three fields are mutable.
 */
package com.seltevo.youni.core.model.notice

import com.seltevo.youni.core.model.account.AccountInfo
import java.util.Date

data class CommentAtNotice(
    val id: Int,
    val createdAt: Date,
    val isRead: Boolean,
    // 评论通知/At 通知
    val noticeType: CommentAtNoticeType,
    // 触发该通知的用户信息
    val triggerAccountInfo: AccountInfo,
    // 与评论/At 通知对应的原资讯或活动 (进而通过 noticeType 判断是内容还是活动)
    val subjectId: Int,
    val subjectUrl: String,
    // 触发评论/At 通知的内容
    val commentId: Int,
    var isFocus: Boolean = false,
    var isFocused: Boolean = false,
    var focused: Int = 0,
)
