/*
 * Holds one city record decoded from JSON, with city, region and country ids, Chinese and English
 * names, and a sort value.
 */
package com.seltevo.youni.core.net.resp.model.sys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing; sort has no SerialName, so
 * its property name is used as its key.
 */
@Serializable
data class NetworkCityModel(
    @SerialName("city_id")
    val cityId: Int,
    @SerialName("name_zh")
    val nameZh: String,
    @SerialName("name_en")
    val nameEn: String,
    @SerialName("region_id")
    val regionId: Int,
    @SerialName("region_name_zh")
    val regionNameZh: String,
    @SerialName("region_name_en")
    val regionNameEn: String,
    @SerialName("country_id")
    val countryId: Int,
    @SerialName("country_name_zh")
    val countryNameZh: String,
    @SerialName("country_name_en")
    val countryNameEn: String,
    val sort: Int
)
