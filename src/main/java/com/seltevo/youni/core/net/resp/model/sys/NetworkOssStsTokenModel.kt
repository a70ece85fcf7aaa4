/*
 * Decodes a temporary access credential response, whose JSON keys are PascalCase except code, and
 * maps it to the app's OssStsToken. Every field is copied unchanged except Expiration, which
 * DateUtil.convertStringToDate parses from text into a date.
 */
package com.seltevo.youni.core.net.resp.model.sys

import com.seltevo.youni.core.model.sys.OssStsToken
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkOssStsTokenModel(
    val code: Int,

    @SerialName("StatusCode")
    val statusCode: Int,

    @SerialName("AccessKeyId")
    val accessKeyId: String,

    @SerialName("AccessKeySecret")
    val accessKeySecret: String,

    @SerialName("SecurityToken")
    val securityToken: String,

    @SerialName("Expiration")
    val expiration: String
)

/**
 * The expiration text is parsed only here, during conversion and not while the JSON is decoded.
 * DateUtil decides what happens with a malformed value.
 */
fun convertToOssStsToken(n: NetworkOssStsTokenModel): OssStsToken {
    return OssStsToken(
        code = n.code,
        statusCode = n.statusCode,
        accessKeyId = n.accessKeyId,
        accessKeySecret = n.accessKeySecret,
        securityToken = n.securityToken,
        expiration = DateUtil.convertStringToDate(n.expiration)
    )
}
