/*
 * Declares suspend calls to list blocked accounts, optionally filtered by type and name, and to
 * set or clear a block.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.net.base.Result

interface BlackDataSource {

    suspend fun queryMyBlackByAccType(
        blackAccType: Int = -1,
        subName: String = "",
    ): Result<List<AccountInfo>>

    suspend fun blackAcc(
        blackAccId: Int,
        blackAccType: Int,
        blackRelatedId: Int,
        isBlack: Boolean
    ): Result<AccountInfo>
}
