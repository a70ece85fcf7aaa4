/*
 * Holds the extra info read by the browsable entrance, mapped by both kotlinx.serialization and
 * Gson from the same snake_case keys; missing fields default to an empty type and zero ids.
 */
package com.seltevo.youni.activities.browsableEntrance

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrowsableExtInfoFromWx(
    @SerialName("type") @SerializedName("type") val type: String = "",
    @SerialName("entity_id") @SerializedName("entity_id") val entityId: Int = 0,
    @SerialName("acc_id") @SerializedName("acc_id") val accId: Int = 0,
    @SerialName("acc_type") @SerializedName("acc_type") val accType: Int = 0,
    @SerialName("related_id") @SerializedName("related_id") val relatedId: Int = 0
)
