package com.seltevo.youni.core.net.resp.model.notice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every count is a non-null Int with no default, so a response missing any key fails to decode.
 */
@Serializable
data class NetworkUnreadNoticeModel(
    @SerialName("activity_notice_count") val activityNoticeCount: Int,
        @SerialName("comment_at_notice_count") val commentAtNoticeCount: Int,
        @SerialName("like_and_collect_notice_count") val likeAndCollectNoticeCount: Int,
        @SerialName("new_focus_notice_count") val newFocusNoticeCount: Int
)
