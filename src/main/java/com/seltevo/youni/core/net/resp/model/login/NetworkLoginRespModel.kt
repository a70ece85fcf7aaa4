/*
 * Deserialized login reply holding a token, account claims and a Huanxin account;
 * convertToLoginResp turns it into the domain LoginResp.
 */
package com.seltevo.youni.core.net.resp.model.login

import com.seltevo.youni.core.net.resp.model.acc.NetworkAccClaimsModel
import com.seltevo.youni.core.net.resp.model.acc.NetworkAccHuanxinModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The huanXinAccount key may be absent from the JSON, in which case a default-constructed
 * NetworkAccHuanxinModel fills the property.
 */
@Serializable
data class NetworkLoginRespModel(
    val token: String,
    val accClaims: NetworkAccClaimsModel,
    @SerialName("huanXinAccount")
    val huanxinAccount: NetworkAccHuanxinModel = NetworkAccHuanxinModel()
)
