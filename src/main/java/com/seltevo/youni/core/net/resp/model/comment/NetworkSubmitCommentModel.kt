/*
 * Decodes a JSON object's comment_id field into commentId with kotlinx.serialization.
 */
package com.seltevo.youni.core.net.resp.model.comment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkSubmitCommentModel (
    @SerialName("comment_id")
    val commentId: Int,
)
