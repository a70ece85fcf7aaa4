/*
 * Builds a fixed in-memory list of sample activity notices for use without a backend. The JvmName
 * annotation keeps the Java-visible class name as ActivityNoticeKt rather than the default derived
 * from the file name. Every entry is unread and uses host account id 1. The list covers the three
 * known notice kinds but never Unknown.
 */
@file:JvmName("ActivityNoticeKt")

package com.seltevo.youni.core.model.notice

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import java.util.Date

/**
 * Dates use the deprecated java.util.Date constructor, where the year is an offset from 1900, the
 * month is zero-based and the time is local. The first three entries share id 1 and activityId 1
 * and differ only in names and times. Only the ActivityExpectedTimeChange entry has a
 * newExpectedStartTime that differs from expectedStartTime; every other entry repeats the same
 * value. Each call returns a newly built list.
 */
fun getMockActivityNoticeList(): List<ActivityNotice> = listOf(
    ActivityNotice(
        id = 1,
        createdAt = Date(122, 11, 22, 10, 13, 29),
        isRead = false,
        // 对外通知的活动对象 (组织/商家)
        noticeType = ActivityNoticeType.ActivityStartSoon,
        hostAccount = Account(1, AccountType.Organization, 1),
        hostName = "街舞社团",
        // 活动信息
        activityId = 1,
        activityName = "大学路舞蹈节",
        activityCover = "https://assets.example/MTYzMjk5ODEwNDhfMF8w.png",
        // 相关时间信息
        expectedStartTime = Date(123, 1, 10),
        newExpectedStartTime = Date(123, 1, 10),
    ),
    ActivityNotice(
        id = 1,
        createdAt = Date(122, 11, 22, 10, 13, 29),
        isRead = false,
        // 对外通知的活动对象 (组织/商家)
        noticeType = ActivityNoticeType.ActivityStartSoon,
        hostAccount = Account(1, AccountType.Organization, 1),
        hostName = "街舞社团 Byte Dance Community",
        // 活动信息
        activityId = 1,
        activityName = "今日舞蹈节 Today's dancing festival",
        activityCover = "https://assets.example/MTYzMjk5ODEwNDhfMF8w.png",
        // 相关时间信息
        expectedStartTime = Date(123, 1, 4, 17, 43, 32),
        newExpectedStartTime = Date(123, 1, 4, 17, 43, 32),
    ),
    ActivityNotice(
        id = 1,
        createdAt = Date(122, 11, 22, 10, 13, 29),
        isRead = false,
        // 对外通知的活动对象 (组织/商家)
        noticeType = ActivityNoticeType.ActivityStartSoon,
        hostAccount = Account(1, AccountType.Organization, 1),
        hostName = "街舞社团",
        // 活动信息
        activityId = 1,
        activityName = "明日舞蹈节",
        activityCover = "https://assets.example/MTYzMjk5ODEwNDhfMF8w.png",
        // 相关时间信息
        expectedStartTime = Date(123, 1, 5, 10, 13, 29),
        newExpectedStartTime = Date(123, 1, 5, 10, 13, 29),
    ),
    ActivityNotice(
        id = 2,
        createdAt = Date(123, 0, 10, 22, 18, 39),
        isRead = false,
        // 对外通知的活动对象 (组织/商家)
        noticeType = ActivityNoticeType.ActivityCancel,
        hostAccount = Account(1, AccountType.Business, 1),
        hostName = "街舞社团",
        // 活动信息
        activityId = 2,
        activityName = "新天地舞蹈节 My Jackson dancing!!!",
        activityCover = "https://assets.example/MTYzMjk5ODY4NDRfMF8w.png",
        // 相关时间信息
        expectedStartTime = Date(122, 9, 10),
        newExpectedStartTime = Date(122, 9, 10),
    ),
    ActivityNotice(
        id = 3,
        createdAt = Date(123, 0, 1, 17, 43, 32),
        isRead = false,
        // 对外通知的活动对象 (组织/商家)
        noticeType = ActivityNoticeType.ActivityExpectedTimeChange,
        hostAccount = Account(1, AccountType.Business, 1),
        hostName = "上海交通大学街舞社团",
        // 活动信息
        activityId = 3,
        activityName = "乐乐乐舞蹈节 Choose your own dancing style",
        activityCover = "https://assets.example/MTYzMzAxMzM5NDEwXzBfMA==.png",
        // 相关时间信息
        expectedStartTime = Date(122, 9, 10, 9, 0, 0),
        newExpectedStartTime = Date(122, 9, 12, 16, 13, 52),
    ),
)
