/*
 * Holds an error code and a user-facing hint message with default values, readable by Gson or
 * kotlinx.serialization under snake_case keys.
 */
package com.seltevo.youni.core.model.passcode

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenPasscodeInvalidPageData(
    @SerializedName("error_code") @SerialName("error_code") val errorCode: String = "",
    @SerializedName("error_hint_msg") @SerialName("error_hint_msg") val errorHintMsg: String = "二维码无法识别"
)
