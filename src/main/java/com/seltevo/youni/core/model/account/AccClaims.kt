/*
 * Carries the account, phone number, status and certification state, and can be passed between
 * Android components as a Parcelable.
 */
package com.seltevo.youni.core.model.account

import android.os.Parcelable
import com.seltevo.youni.core.model.base.CertificationStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccClaims(
    val account: Account,      // 用户ID
    val phone: String,      // 用户手机号
    val status: Long,       // 状态
    val certification: CertificationStatus,  // 认证状态

) : Parcelable
