/*
 * Holds one account reference with a name, decoded from JSON by kotlinx.serialization with
 * snake_case keys.
 */
package com.seltevo.youni.core.net.resp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkAt(
    @SerialName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    val relatedId: Int,
    @SerialName("name")
    val name: String,
)
