/*
 * Maps the deserialized login reply to the domain LoginResp, converting the nested account models
 * with helpers from the acc package.
 */
@file:JvmName("NetworkLoginRespModelKt")

package com.seltevo.youni.core.net.resp.model.login

import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.net.resp.model.acc.convertToAccClaims
import com.seltevo.youni.core.net.resp.model.acc.convertToHuanxinAccount

/**
 * Positional arguments follow LoginResp's constructor order: token, claims, then Huanxin account.
 */
fun convertToLoginResp(n: NetworkLoginRespModel): LoginResp = LoginResp(
    n.token,
    convertToAccClaims(n.accClaims),
    n.huanxinAccount.convertToHuanxinAccount()
)
