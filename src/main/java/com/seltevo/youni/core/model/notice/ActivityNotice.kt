/*
 * Immutable record of one activity notice: the host account and name, the activity it concerns,
 * its kind, and the original and new expected start times.
 */
package com.seltevo.youni.core.model.notice

import com.seltevo.youni.core.model.account.Account
import java.util.Date

data class ActivityNotice(
    val id: Int,
    val createdAt: Date,
    val isRead: Boolean,
    // 对外通知的活动对象 (组织/商家)
    val noticeType: ActivityNoticeType,
    val hostAccount: Account,
    val hostName: String,
    // 活动信息
    val activityId: Int,
    val activityName: String,
    val activityCover: String,
    // 相关时间信息
    val expectedStartTime: Date,
    val newExpectedStartTime: Date,
)
