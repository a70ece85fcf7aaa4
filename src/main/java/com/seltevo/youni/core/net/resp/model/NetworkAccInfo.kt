/*
 * Holds one account record from the network layer. Each renamed field carries both a Gson and a
 * kotlinx.serialization key, so either library reads the same snake_case JSON. Parcelize generates
 * the Parcelable code, so the record can be passed in a Bundle or Intent.
 */
package com.seltevo.youni.core.net.resp.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so kotlinx.serialization fills any key missing from
 * the JSON with zero or an empty string. Unannotated fields such as name, certification, status
 * and focused use the property name itself as the key.
 */
@Parcelize
@kotlinx.serialization.Serializable
data class NetworkAccInfo(
    @SerializedName("acc_id")
    @kotlinx.serialization.SerialName("acc_id")
    val accId: Int = 0,
    @SerializedName("acc_type")
    @kotlinx.serialization.SerialName("acc_type")
    val accType: Int = 0,
    @SerializedName("related_id")
    @kotlinx.serialization.SerialName("related_id")
    val relatedId: Int = 0,
    val name: String = "",
    val certification: Int = 0,
    @SerializedName("logo_url")
    @kotlinx.serialization.SerialName("logo_url")
    val logoUrl: String = "",
    @SerializedName("college_code")
    @kotlinx.serialization.SerialName("college_code")
    val collegeCode: Int = 0,
    @SerializedName("college_name")
    @kotlinx.serialization.SerialName("college_name")
    val collegeName: String = "",
    @SerializedName("youni_code")
    @kotlinx.serialization.SerialName("youni_code")
    val youniCode: String = "",
    val status: Long = 0,
    @SerializedName("is_focus")
    @kotlinx.serialization.SerialName("is_focus")
    val isFocus: Int = 0,
    @SerializedName("is_focused")
    @kotlinx.serialization.SerialName("is_focused")
    val isFocused: Int = 0,
    val focused: Int = 0,
    @SerializedName("huan_xin_uuid")
    @kotlinx.serialization.SerialName("huan_xin_uuid")
    val huanxinUuid: String = "",
    @SerializedName("huan_xin_username")
    @kotlinx.serialization.SerialName("huan_xin_username")
    val huanxinUsername: String = "",
) : Parcelable
