/*
 * Decodes width, height, type and length fields from JSON with kotlinx.serialization.
 */
package com.seltevo.youni.core.net.resp.model.content

import kotlinx.serialization.Serializable

@Serializable
data class NetworkContentFirstImgMetaModel(
    val width: Int,
    val height: Int,
    val type: String,
    val length: Int
)
