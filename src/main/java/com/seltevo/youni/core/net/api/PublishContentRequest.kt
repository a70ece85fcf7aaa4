/*
 * Holds the text, media, location and label fields of a post as one kotlinx.serialization model,
 * with no logic of its own.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.model.NetworkAt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublishContentRequest(
    val title: String,
    val content: String,
    val ats: List<NetworkAt>,
    @SerialName("media_type")
    val mediaType: Int,
    @SerialName("video_cover")
    val videoCover: String,
    @SerialName("video_ratio")
    val videoRatio: Double,
    val video: String,
    val audios: List<String>,
    @SerialName("audios_mapping")
    val audiosMapping: List<Int>,
    val pictures: List<String>,
    val ratio: Double,
    @SerialName("ratio_type")
    val ratioType: String,
    @SerialName("college_sharing")
    val collegeSharing: Int,
    @SerialName("position_valid")
    val positionValid: Int,
    @SerialName("position_detail")
    val positionDetail: String,
    @SerialName("position_description")
    val positionDescription: String,
    val longitude: Double,
    val latitude: Double,
    val labels: List<String>,
)
