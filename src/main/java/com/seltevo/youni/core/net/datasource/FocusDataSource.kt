/*
 * Declares suspend operations for focusing an account, querying paged AccountInfo lists by account
 * type with a subName and paging values, and fetching num recommended users. Each result is
 * wrapped in the app's Result type.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result

interface FocusDataSource {

    suspend fun focusAcc(
        focusAccId: Int,
        focusAccType: Int,
        focusRelatedId: Int,
        huanxinUsername: String,
        isFocus: Boolean,
        isForce: Boolean
    ): Result<String>

    /**
     * onlyFocused and onlyAtAvailable default to false, so callers may leave them out;
     * queryFocusedByAccType takes the same leading parameters but has neither flag.
     */
    suspend fun queryFocusByAccType(
        accId: Int,
        accType: Int,
        relatedId: Int,
        focusAccType: Int,
        subName: String,
        pageNum: Int,
        pageSize: Int,
        onlyFocused: Boolean = false,
        onlyAtAvailable: Boolean = false
    ): Result<PageResult<AccountInfo>>

    suspend fun queryFocusedByAccType(
        accId: Int,
        accType: Int,
        relatedId: Int,
        focusAccType: Int,
        subName: String,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<AccountInfo>>

    suspend fun queryRecommendUsers(
        num: Int
    ): Result<List<RecommendAccountInfo>>
}
