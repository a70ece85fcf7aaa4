/*
 * Maps each account type that carries a badge to its mipmap icon, and every other type, Unknown
 * included, falls to 0. Both lookups share that mapping.
 */
package com.seltevo.youni.widget

import com.seltevo.youni.R
import com.seltevo.youni.core.model.account.AccountType

/**
 * 认证标识图标，按账号类型区分；0 表示没有图标。
 */
fun getCertIconResourceId(accountType: AccountType): Int {
    return when (accountType) {
        AccountType.NormalUser -> R.mipmap.icon_cert_user
        AccountType.Organization -> R.mipmap.icon_cert_org
        AccountType.Business -> R.mipmap.icon_cert_bus
        else -> 0
    }
}

/**
 * 消息页用的认证标识，与 getCertIconResourceId 同一套图标。
 */
fun getCertIconResourceIdNew(accType: AccountType): Int = getCertIconResourceId(accType)
