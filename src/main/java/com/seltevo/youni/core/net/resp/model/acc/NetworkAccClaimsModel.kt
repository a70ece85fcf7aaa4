/*
 * Decodes account claims from JSON and maps them into the domain AccClaims, turning the integer
 * account-type and certification codes into enums through getEnum.
 */
package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.AccClaims
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the first six fields are required; the JWT registered claims (aud, exp, jti, iat, iss, nbf,
 * sub) default to empty or zero, so a payload without them still decodes.
 */
@Serializable
data class NetworkAccClaimsModel(
    @SerialName("acc_id") val accId: Int,
    @SerialName("account_type") val accType: Int,
    @SerialName("related_id") val relatedId: Int,
    val phone: String,
    val status: Long,
    val certification: Int,
    @SerialName("aud") val audience: String = "",
    @SerialName("exp") val expiresAt: Long = 0,
    @SerialName("jti") val id: String = "",
    @SerialName("iat") val issuedAt: Long = 0,
    @SerialName("iss") val issuer: String = "",
    @SerialName("nbf") val notBefore: Long = 0,
    @SerialName("sub") val subject: String = "",
)

/**
 * Only account, phone, status and certification reach AccClaims; the expiry, issuer and audience
 * claims are dropped here.
 */
fun convertToAccClaims(n: NetworkAccClaimsModel): AccClaims = AccClaims(
    Account(
        n.accId,
        AccountType.Unknown.getEnum(n.accType),
        n.relatedId
    ),
    n.phone,
    n.status,
    CertificationStatus.Unknown.getEnum(n.certification)
)
