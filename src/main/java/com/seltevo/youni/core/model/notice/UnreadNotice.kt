/*
 * Unread notice counts, one total and one per notice category, held as a single immutable value.
 */
package com.seltevo.youni.core.model.notice

data class UnreadNotice(
    val allNoticeCount: Int,
    val activityNoticeCount: Int,
    val commentAtNoticeCount: Int,
    val likeAndCollectNoticeCount: Int,
    val newFocusNoticeCount: Int,
    val commentLikeAndCollectNoticeCount: Int,
)
