/*
 * Decoded JSON label, mapping the snake_case keys label_name and created_at onto Kotlin
 * properties.
 */
package com.seltevo.youni.core.net.resp.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkLabelModel(
    val id: Int,
    @SerialName("label_name")
    val labelName: String,
    @SerialName("created_at")
    val createdAt: String
)
