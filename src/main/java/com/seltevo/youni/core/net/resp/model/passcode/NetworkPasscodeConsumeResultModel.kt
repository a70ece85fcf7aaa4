/*
 * Wire model for a passcode-consume reply: an action name plus its payload as a JSON string.
 */
package com.seltevo.youni.core.net.resp.model.passcode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkPasscodeConsumeResultModel(
    @SerialName("result_action")
    val resultAction: String,
    @SerialName("result_action_data")
    val resultActionData: String,
)
