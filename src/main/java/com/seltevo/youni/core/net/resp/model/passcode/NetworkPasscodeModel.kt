/*
 * Wire model for a passcode; an image is optional and defaults to an empty string when absent.
 */
package com.seltevo.youni.core.net.resp.model.passcode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkPasscodeModel(
    @SerialName("passcode_data")
    val passcodeData: String,
    @SerialName("passcode_value")
    val passcodeValue: String,
    @SerialName("passcode_img")
    val passcodeImg: String = "",
)
