/*
 * Holds a discount activity's extra fields, read from and written to JSON under snake_case keys by
 * either Gson or kotlinx.serialization, each field defaulting to false or an empty string.
 */
package com.seltevo.youni.core.model.activity

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotation sets name the same key for each field, so renaming a key means changing both to
 * keep the two libraries in step.
 */
@Serializable
data class YouniDiscountActivityExtraData(
    @SerializedName("is_external_shop")
    @SerialName("is_external_shop")
    val isExternalShop: Boolean = false,

    @SerializedName("shop_type")
    @SerialName("shop_type")
    val shopType: String = "",

    @SerializedName("ios_schema")
    @SerialName("ios_schema")
    val iosSchema: String = "",

    @SerializedName("android_schema")
    @SerialName("android_schema")
    val androidSchema: String = "",

    @SerializedName("username")
    @SerialName("username")
    val username: String = "",

    @SerializedName("path")
    @SerialName("path")
    val path: String = "",
)
