/*
 * Describes a point event: the account, the event type and data, its points, the triggering
 * account and a total.
 */
package com.seltevo.youni.core.model.passcode

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType

/**
 * Every field has a default, so YPointData() works as the empty value that Passcode starts with.
 */
data class YPointData(
    val account: Account=Account(0, AccountType.Unknown, 0),
    val eventType: String="",
    val eventData: String="",
    val eventPoints: Int=0,
    val eventTriggerAccount: Account=Account(0, AccountType.Unknown, 0),
    val totalPoints: Int=0
)
