/*
 * Holds a decoded response carrying an app id, a timestamp, a nonce string, a signature and a list
 * of API names.
 */
package com.seltevo.youni.core.net.resp.model.sys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing JSON keys decode to empty strings, zero or an empty list, while jsApiList
 * also accepts an explicit null.
 */
@Serializable
data class NetworkWxReferenceConfig(
    @SerialName("app_id")
    val appId: String = "",
    val timestamp: Long = 0,
    @SerialName("nonce_str")
    val nonceStr: String = "",
    val signature: String = "",
    @SerialName("js_api_list")
    val jsApiList: List<String>? = emptyList()
)
