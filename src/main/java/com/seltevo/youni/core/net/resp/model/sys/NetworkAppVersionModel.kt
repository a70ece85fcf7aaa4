/*
 * Maps a server app version record, read from snake_case JSON keys, into the core AppVersion
 * model, turning the creation timestamp string into a date.
 */
package com.seltevo.youni.core.net.resp.model.sys

import com.seltevo.youni.core.model.base.AppVersion
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkAppVersionModel(
    val id: Int,
    val platform: String,
    @SerialName("version_number")
    val versionNumber: String,
    @SerialName("download_url")
    val downloadUrl: String,
    @SerialName("is_force")
    val isForce: Boolean,
    @SerialName("update_text")
    val updateText: String,
    @SerialName("created_at")
    val createdAt: String,
)

/**
 * Arguments are passed by position, so their order must match the AppVersion constructor. Only
 * createdAt is transformed, through DateUtil.
 */
fun convertToAppVersion(n: NetworkAppVersionModel) =
    AppVersion(
        n.id,
        n.platform,
        n.versionNumber,
        n.downloadUrl,
        n.isForce,
        n.updateText,
        DateUtil.convertStringToDate(n.createdAt),
    )
