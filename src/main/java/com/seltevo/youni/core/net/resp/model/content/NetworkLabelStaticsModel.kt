/*
 * Holds per-label statistics that kotlinx.serialization decodes from snake_case JSON keys into
 * camelCase properties, with each count and isCollect typed as Int.
 */
package com.seltevo.youni.core.net.resp.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any key is missing from the JSON; id and
 * score have no SerialName and map by their own names.
 */
@Serializable
data class NetworkLabelStaticsModel(
    val id                  : Int,
    @SerialName("label_id")  val labelId              : Int,
    @SerialName("label_name")  val labelName              : String,
    @SerialName("content_count")  val contentCount           : Int,
    @SerialName("author_count")  val authorCount            : Int,
    @SerialName("comment_count")  val commentCount           : Int,
    @SerialName("content_like_count")  val contentLikeCount       : Int,
    @SerialName("content_collect_count") val contentCollectCount : Int,
    @SerialName("collect_count")  val collectCount          : Int,
    @SerialName("query_count")  val queryCount            : Int,
    @SerialName("access_count")  val accessCount           : Int,
    val score                 : Int,
    @SerialName("recent_collect_logos")  val recentCollectLogos  : List<String>,
    @SerialName("is_collect")  val isCollect           : Int,
)
