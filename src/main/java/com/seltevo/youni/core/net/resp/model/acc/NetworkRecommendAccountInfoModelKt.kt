/*
 * Maps a decoded recommended-account network model into the domain RecommendAccountInfo by
 * grouping flat fields into nested Account and College objects.
 */
package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College

/**
 * Integer account type and certification codes are resolved by getEnum called on each enum's
 * Unknown constant.
 */
internal fun convertToRecommendAccountInfo(n: NetworkRecommendAccountInfoModel): RecommendAccountInfo {
    // status and sameFocus pass through unchanged; for example, sameFocus 3 stays 3.
    return RecommendAccountInfo(
        account = Account(
            accId = n.accId,
            accType = AccountType.Unknown.getEnum(n.accType),
            relatedId = n.relatedId
        ),
        name = n.name,
        certificationStatus = CertificationStatus.Unknown.getEnum(n.certification),
        logoUrl = n.logoUrl,
        college = College(collegeCode = n.collegeCode, collegeName = n.collegeName),
        status = n.status,
        sameFocus = n.sameFocus
    )
}
