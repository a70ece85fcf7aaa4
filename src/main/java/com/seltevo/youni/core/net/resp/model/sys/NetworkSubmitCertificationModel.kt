/*
 * Decodes a JSON response with one integer, certification_id, into certificationId; decoding fails
 * if that key is absent.
 */
package com.seltevo.youni.core.net.resp.model.sys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkSubmitCertificationModel(
    @SerialName("certification_id") val certificationId: Int
)
