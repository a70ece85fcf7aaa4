/*
 * Describes one college record as it arrives from the network, flattening its city, region and
 * country into the same object with both Chinese and English names; each snake_case JSON key maps
 * to a property through SerialName.
 */
package com.seltevo.youni.core.net.resp.model.sys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any of these thirteen keys is absent
 * from the JSON.
 */
@Serializable
data class NetworkCollegeModel(
    @SerialName("college_id") val collegeId: Int,
    @SerialName("name_zh") val nameZh: String,
    @SerialName("name_en") val nameEn: String,
    @SerialName("city_id") val cityId: Int,
    @SerialName("city_name_zh") val cityNameZh: String,
    @SerialName("city_name_en") val cityNameEn: String,
    @SerialName("region_id") val regionId: Int,
    @SerialName("region_name_zh") val regionNameZh: String,
    @SerialName("region_name_en") val regionNameEn: String,
    @SerialName("country_id") val countryId: Int,
    @SerialName("country_name_zh") val countryNameZh: String,
    @SerialName("country_name_en") val countryNameEn: String,
    @SerialName("sort") val sort: Int,
)
