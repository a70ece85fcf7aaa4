/*
 * Holds one notice entry decoded by kotlinx.serialization from a JSON network response, with an
 * account's name, logo, certification and college details plus the notice type, subject, comment
 * and read state it carries.
 */
package com.seltevo.youni.core.net.resp.model.notice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isFocus, isFocused and focused have defaults, so JSON without those keys decodes them as 0,
 * while any other missing key makes decoding fail; SerialName maps the snake_case JSON keys onto
 * these properties.
 */
@Serializable
data class NetworkCommentAtNoticeModel(
    val id: Int,
    @SerialName("tr_acc_id")
    val trAccId: Int,
    @SerialName("tr_acc_type")
    val trAccType: Int,
    @SerialName("tr_related_id")
    val trRelatedId: Int,
    val name: String,
    @SerialName("logo_url")
    val logoUrl: String,
    val certification: Int,
    @SerialName("is_focus")
    val isFocus: Int = 0,
    @SerialName("is_focused")
    val isFocused: Int = 0,
    val focused: Int = 0,
    @SerialName("college_name")
    val collegeName: String,
    @SerialName("college_code")
    val collegeCode: Int,
    @SerialName("notice_type")
    val noticeType: Int,
    @SerialName("subject_id")
    val subjectId: Int,
    @SerialName("subject_url")
    val subjectUrl: String,
    @SerialName("comment_id")
    val commentId: Int,
    @SerialName("is_read")
    val isRead: Int,
    @SerialName("created_at")
    val createdAt: String
)
