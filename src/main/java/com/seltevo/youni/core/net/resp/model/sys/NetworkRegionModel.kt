/*
 * Holds one region entry decoded by kotlinx.serialization, where each snake_case JSON key maps to
 * a camelCase property, pairing the region with its country.
 */
package com.seltevo.youni.core.net.resp.model.sys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key, including sort, is missing.
 */
@Serializable
data class NetworkRegionModel(
    @SerialName("region_id") val regionId: Int,
    @SerialName("name_zh") val nameZh: String,
    @SerialName("name_en") val nameEn: String,
    @SerialName("country_id") val countryId: Int,
    @SerialName("country_name_zh") val countryNameZh: String,
    @SerialName("country_name_en") val countryNameEn: String,
    val sort: Int
)
