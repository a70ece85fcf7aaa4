/*
 * Holds one slide record decoded from network JSON by kotlinx.serialization, with @SerialName
 * mapping the snake_case keys onto camelCase properties.
 */
package com.seltevo.youni.core.net.resp.model.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so each key must be present and non-null or decoding
 * throws.
 */
@Serializable
data class NetworkYouniActivitySlideModel(
    val id: Int,
    @SerialName("hot_type") val slideType: Int,
    @SerialName("college_code") val collegeCode: Int,
    @SerialName("city_id") val cityId: Int,
    @SerialName("recommend_index") val recommendIndex: Int,
    val score: Int,
    val cover: String,
    @SerialName("activity_id") val activityId: Int,
    @SerialName("org_id") val orgId: Int,
    @SerialName("bus_id") val busId: Int,
    @SerialName("external_link") val externalLink: String,
    @SerialName("updated_at") val updatedAt: String
)
