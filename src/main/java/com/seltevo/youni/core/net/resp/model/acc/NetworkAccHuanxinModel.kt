/*
 * Decodes the chat account record that the server sends and turns it into the domain
 * HuanxinAccount. Every field defaults to zero or an empty string, so absent keys still decode.
 */
package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.HuanxinAccount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkAccHuanxinModel(
    @SerialName("acc_id")
    val accId: Int = 0,

    @SerialName("acc_type")
    val accType: Int = 0,

    @SerialName("related_id")
    val relatedId: Int = 0,

    val uuid: String = "",

    val username: String = "",

    val password: String = "",

    @SerialName("j_push_app_id")
    val jPushAppId: String = ""
)

/**
 * Carries over only the uuid, username, password and push app id.
 */
fun NetworkAccHuanxinModel.convertToHuanxinAccount(): HuanxinAccount {
    return HuanxinAccount(
        huanxinUuid = uuid,
        huanxinUsername = username,
        huanxinPassword = password,
        jPushAppId = jPushAppId
    )
}
