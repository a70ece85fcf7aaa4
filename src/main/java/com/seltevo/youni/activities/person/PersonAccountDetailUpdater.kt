/*
 * Builds an updated AccountDetailInfo in which the type-specific info of the account gets the
 * current accountRelationStatus value. Both inputs are MutableStates that are read on each invoke,
 * so the result reflects their values at call time. The caller decides what to do with the
 * returned object.
 */
package com.seltevo.youni.activities.person

import androidx.compose.runtime.MutableState

import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.BusInfo
import com.seltevo.youni.core.model.account.OrgInfo
import com.seltevo.youni.core.model.account.UserInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus

internal class PersonAccountDetailUpdater(private val accountDetailInfo: MutableState<AccountDetailInfo>,
                                          private val accountRelationStatus: MutableState<AccountRelationStatus>) :
    () -> AccountDetailInfo {
    override fun invoke(): AccountDetailInfo {
        // Works on the result of copy() and returns it. accountDetailInfo itself is never
        // reassigned here.
        val accountDetailTemp1 = accountDetailInfo.value.copy()
        when (accountDetailTemp1.account.accType) {
            AccountType.NormalUser -> {
                // Each !! throws if the info that matches the account type is null. Account types
                // outside the three branches are returned unchanged.
                val userInfo: UserInfo = accountDetailTemp1.userInfo!!
                accountDetailTemp1.userInfo = userInfo.copy(accountRelationStatus = accountRelationStatus.value)
            }
            AccountType.Organization -> {
                val orgInfo: OrgInfo = accountDetailTemp1.orgInfo!!
                accountDetailTemp1.orgInfo = orgInfo.copy(accountRelationStatus = accountRelationStatus.value)
            }
            AccountType.Business -> {
                val busInfo: BusInfo = accountDetailTemp1.busInfo!!
                accountDetailTemp1.busInfo = busInfo.copy(accountRelationStatus = accountRelationStatus.value)
            }
            else -> {}
        }
        return accountDetailTemp1
    }
}
