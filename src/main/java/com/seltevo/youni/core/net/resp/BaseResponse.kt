/*
 * Serializable generic envelope pairing a status code and message with a typed payload.
 */
package com.seltevo.youni.core.net.resp

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse <T>(
    val code: Int,
    val msg: String,
    val data: T
)
