package com.seltevo.youni.core.model.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.seltevo.youni.core.model.account.AccClaims
import com.seltevo.youni.core.model.account.HuanxinAccount

/**
 * 登陆返回
 */
@Parcelize
data class LoginResp(
        val token: String,
        val accClaims: AccClaims,
        val huanxinAccount: HuanxinAccount) : Parcelable
