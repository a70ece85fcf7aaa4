/*
 * Declares suspend forwarding operations for a content id or an account, each returning a string
 * Result.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.net.base.Result

interface ForwardDataSource {

    suspend fun addContentForward(
       contentId:Int
    ):Result<String>
    suspend fun addAccountForward(
        account:Account
    ):Result<String>

}
