/*
 * Plain data holder for a recommended account: the account, its name, certification status, logo,
 * college, a numeric status and a shared-follow count.
 */
package com.seltevo.youni.core.model.account

import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College

data class RecommendAccountInfo(
    val account: Account,
    val name: String,
    val certificationStatus: CertificationStatus,
    val logoUrl: String,
    val college: College,
    val status: Long,
    /**
     * 相同关注的个数
     */
    val sameFocus: Int,
)
