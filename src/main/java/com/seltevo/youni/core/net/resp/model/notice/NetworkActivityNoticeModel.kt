package com.seltevo.youni.core.net.resp.model.notice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 活动相关通知 Data类
@Serializable
data class NetworkActivityNoticeModel(
    val id: Int,
    @SerialName("notice_type")
    val noticeType: Int,
    @SerialName("host_acc_id")
    val hostAccId: Int,
    @SerialName("host_acc_type")
    val hostAccType: Int,
    @SerialName("host_related_id")
    val hostRelatedId: Int,
    @SerialName("host_name")
    val hostName: String,
    @SerialName("activity_id")
    val activityId: Int,
    @SerialName("activity_name")
    val activityName: String,
    @SerialName("activity_cover")
    val activityCover: String,
    @SerialName("expected_start_time")
    val expectedStartTime: String,
    @SerialName("new_expected_start_time")
    val newExpectedStartTime: String,
    @SerialName("is_read")
    val isRead: Int,
    @SerialName("created_at")
    val createdAt: String
)
