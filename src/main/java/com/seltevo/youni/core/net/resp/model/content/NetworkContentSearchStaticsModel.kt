/*
 * Holds one search keyword statistic decoded by kotlinx.serialization, where the JSON keys
 * key_word and rise_status map to camelCase properties.
 */
package com.seltevo.youni.core.net.resp.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkContentSearchStaticsModel(
    val id: Int,
    @SerialName("key_word") val keyWord: String,
    val count: Int,
    @SerialName("rise_status") val riseStatus: Int
)
