/*
 * Deserializes a publish reply's content_id JSON key into the contentId property.
 */
package com.seltevo.youni.core.net.resp.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkPublishContentModel(
    @SerialName("content_id")
    val contentId: Int
)
