/*
 * Identifies an account by its id, type and related id, and derives its type checks and validity
 * from these.
 */
package com.seltevo.youni.core.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Account(
    val accId: Int,
    val accType: AccountType,
    val relatedId: Int,
    ) : Parcelable {
    val isNormalUser
        get() = accType == AccountType.NormalUser
    val isOrg
        get() = accType == AccountType.Organization
    val isBus
        get() = accType == AccountType.Business
    val isOrgOrBus
        get() = accType == AccountType.Organization || accType == AccountType.Business
    /**
     * An Unknown type or an accId of zero or less is invalid, and organization and business
     * accounts also need a positive relatedId. For example, (5, Organization, 0) is invalid, but
     * (5, NormalUser, 0) is valid.
     */
    val isValid
        get() = when {
            accType == AccountType.Unknown -> false
            accId <= 0 -> false
            (isOrg || isBus) && relatedId <= 0 -> false
            else -> true
        }

    /**
     * Compares the same three fields that data class equality uses.
     */
    fun sameAccount(account: Account): Boolean {
        return accId ==  account.accId && accType == account.accType && relatedId == account.relatedId
    }
}
