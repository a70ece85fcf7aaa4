/*
 * Holds one points record from a network response, with the account fields, the triggering account
 * fields, the event's points and the running total. Each property carries matching
 * kotlinx.serialization and Gson key annotations, so either library maps the same snake_case JSON
 * keys.
 */
package com.seltevo.youni.core.net.resp.model.passcode

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so kotlinx.serialization rejects JSON that lacks
 * any of these keys. The event data stays a raw string here.
 */
@Serializable
data class NetworkYPointDataModel(
    @SerialName("acc_id")
    @SerializedName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    @SerializedName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    @SerializedName("related_id")
    val relatedId: Int,
    @SerialName("event_type")
    @SerializedName("event_type")
    val eventType: String,
    @SerialName("event_data")
    @SerializedName("event_data")
    val eventData: String,
    @SerialName("event_points")
    @SerializedName("event_points")
    val eventPoints: Int,
    @SerialName("event_trigger_acc_id")
    @SerializedName("event_trigger_acc_id")
    val eventTriggerAccId: Int,
    @SerialName("event_trigger_acc_type")
    @SerializedName("event_trigger_acc_type")
    val eventTriggerAccType: Int,
    @SerialName("event_trigger_related_id")
    @SerializedName("event_trigger_related_id")
    val eventTriggerRelatedId: Int,
    @SerialName("total_points")
    @SerializedName("total_points")
    val totalPoints: Int,
)
