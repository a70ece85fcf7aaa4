/*
 * Holds one comment record decoded by kotlinx.serialization from JSON, with SerialName mapping the
 * snake_case keys onto properties, and carrying its parent and reply comment ids, mentions, like
 * state, author and publish IP.
 */
package com.seltevo.youni.core.net.resp.model.content

import com.seltevo.youni.core.net.resp.model.NetworkAt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only rawAts has a default, so a payload without raw_ats still decodes, while a missing key for
 * any other property makes decoding throw a SerializationException.
 */
@Serializable
data class NetworkSecondLevelContentCommentModel(
    val id: Int,
    @SerialName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    val relatedId: Int,
    @SerialName("content_id")
    val contentId: Int,
    @SerialName("raw_ats")
    val rawAts: String = "",
    val ats: List<NetworkAt>,
    @SerialName("reply_comment_id")
    val replyCommentId: Int,
    @SerialName("parent_comment_id")
    val parentCommentId: Int,
    val comment: String,
    @SerialName("is_like")
    val isLike: Boolean,
    @SerialName("total_like")
    val totalLike: Int,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("author_name")
    val authorName: String,
    @SerialName("author_logo")
    val authorLogo: String,
    @SerialName("publish_ip")
    val publishIp: String,
    @SerialName("publish_ip_description")
    val publishIpDescription: String,
)
