package com.seltevo.youni.core.net.resp.model

import com.google.gson.annotations.SerializedName

/**
 * An account triple as the server sends it (content likers and collectors, a scanned person code).
 * Read by kotlinx.serialization and by Gson, so both name the same snake_case keys.
 */
@kotlinx.serialization.Serializable
data class NetworkAcc(
    @SerializedName("acc_id")
    @kotlinx.serialization.SerialName("acc_id")
    val accId: Int = 0,
    @SerializedName("acc_type")
    @kotlinx.serialization.SerialName("acc_type")
    val accType: Int = 0,
    @SerializedName("related_id")
    @kotlinx.serialization.SerialName("related_id")
    val relatedId: Int = 0,
)
