/*
 * Declares the serializable wire model for one recommended account, which
 * convertToRecommendAccountInfo turns into the domain RecommendAccountInfo.
 */
package com.seltevo.youni.core.net.resp.model.acc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key is required; unannotated keys match the property name.
 */
@Serializable
data class NetworkRecommendAccountInfoModel(
    @SerialName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    val relatedId: Int,
    val name: String,
    val certification: Int,
    @SerialName("logo_url")
    val logoUrl: String,
    @SerialName("college_name")
    val collegeName: String,
    @SerialName("college_code")
    val collegeCode: Int,
    val status: Long,
    @SerialName("same_focus")
    val sameFocus: Int
)
