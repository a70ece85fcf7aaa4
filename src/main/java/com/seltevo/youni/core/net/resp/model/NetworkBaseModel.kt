/*
 * Converts decoded network response models into core domain models. Each function reads the fields
 * of one response object and builds a new domain object from them. Integer codes become enums
 * through getEnum called on each enum's Unknown entry, and integer flags become Booleans. The
 * functions keep no state and do not call one another, so they can be used in any order.
 */
package com.seltevo.youni.core.net.resp.model

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.net.resp.model.acc.convertToAccClaims
import com.seltevo.youni.core.net.resp.model.acc.convertToHuanxinAccount
import com.seltevo.youni.core.net.resp.model.login.NetworkLoginRespModel

/**
 * Builds a LoginResp from a login response model. The token passes through unchanged, and the
 * claims and Huanxin account go to the converters in the acc package.
 */
fun convertToFailResp(n: NetworkLoginRespModel): LoginResp {
    return LoginResp(
        token = n.token,
        accClaims = convertToAccClaims(n.accClaims),
        huanxinAccount = n.huanxinAccount.convertToHuanxinAccount()
    )
}

fun convertToAcc(networkAcc: NetworkAcc): Account {
    return Account(
        accId = networkAcc.accId,
        accType = AccountType.Unknown.getEnum(networkAcc.accType),
        relatedId = networkAcc.relatedId
    )
}

/**
 * Builds the Account inline instead of calling convertToAcc, because NetworkAt is not a
 * NetworkAcc. The three id fields are mapped the same way as in convertToAcc.
 */
fun convertToAt(networkAt: NetworkAt): At {
    return At(
        account = Account(
            accId = networkAt.accId,
            accType = AccountType.Unknown.getEnum(networkAt.accType),
            relatedId = networkAt.relatedId
        ), name = networkAt.name
    )
}

/**
 * Wraps the flat college and Huanxin fields into nested objects, and the Huanxin password is not
 * taken from the response. The flags are tested with != 0, so 0 gives false while 1 or 2 gives
 * true.
 */
fun convertToAccountInfo(networkAccInfo: NetworkAccInfo): AccountInfo {
    return AccountInfo(
        account = Account(
            accId = networkAccInfo.accId,
            accType = AccountType.Unknown.getEnum(networkAccInfo.accType),
            relatedId = networkAccInfo.relatedId
        ),
        name = networkAccInfo.name,
        certification = CertificationStatus.Unknown.getEnum(networkAccInfo.certification),
        logoUrl = networkAccInfo.logoUrl,
        college = College(
            collegeCode = networkAccInfo.collegeCode,
            collegeName = networkAccInfo.collegeName
        ),
        youniCode = networkAccInfo.youniCode,
        status = networkAccInfo.status,
        huanxinAccount = HuanxinAccount(
            huanxinUuid = networkAccInfo.huanxinUuid,
            huanxinUsername = networkAccInfo.huanxinUsername,
            huanxinPassword = ""
        ),
        isFocus = networkAccInfo.isFocus != 0,
        isFocused = networkAccInfo.isFocused != 0,
        focused = networkAccInfo.focused
    )
}
