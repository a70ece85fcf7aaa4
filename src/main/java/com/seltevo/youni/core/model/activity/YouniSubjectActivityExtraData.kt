/*
 * Carries five text values for an activity under the same snake_case JSON keys for both Gson and
 * kotlinx.serialization, so either library reads and writes the same payload.
 */
package com.seltevo.youni.core.model.activity

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so kotlinx.serialization can decode objects that leave
 * out any of these keys.
 */
@Serializable
data class YouniSubjectActivityExtraData(
    @SerializedName("button_text_not_attend") @SerialName("button_text_not_attend") val buttonTextNotAttend: String = "",
    @SerializedName("button_text_attend") @SerialName("button_text_attend") val buttonTextAttend: String = "",
    @SerializedName("button_text_over") @SerialName("button_text_over") val buttonTextOver: String = "",
    @SerializedName("web_link") @SerialName("web_link") val webLink: String = "",
    @SerializedName("web_bar_title") @SerialName("web_bar_title") val webBarTitle: String = ""
)
