/*
 * sendCode requests a code for a phone; userLoginByCode, orgLoginByCode and busLoginByCode each
 * take the phone and code and return a LoginResp Result.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.net.base.Result

interface LoginDataSource {
    suspend fun sendCode(phone: String): Result<String>

    suspend fun userLoginByCode(phone: String, code: String): Result<LoginResp>

    suspend fun orgLoginByCode(phone: String, code: String): Result<LoginResp>

    suspend fun busLoginByCode(phone: String, code: String): Result<LoginResp>
}
