/*
 * Holds one country record decoded from server JSON by kotlinx.serialization, with each property
 * bound to its snake_case key through @SerialName.
 */
package com.seltevo.youni.core.net.resp.model.sys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkCountryModel(
    @SerialName("country_id")
    val countryId: Int,
    @SerialName("code")
    val code: String,
    @SerialName("name_zh")
    val nameZh: String,
    @SerialName("name_en")
    val nameEn: String,
    @SerialName("sort")
    val sort: Int
)
