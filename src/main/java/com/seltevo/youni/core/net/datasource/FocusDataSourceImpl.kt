/*
 * Wraps each FocusApi call in a coroutine on the IO dispatcher and turns the server envelope into
 * a Result. A code of 200 yields the converted data, any other code becomes a ResponseServerError
 * with that code and message, and any thrown error is logged and returned as a failure. Page
 * queries map every list item through convertToAccountInfo and keep the server's total, while
 * recommendations map through convertToRecommendAccountInfo. The methods share no state beyond the
 * injected api, so they can be called in any order.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log

import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.net.api.FocusApi
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.convertToAccountInfo
import com.seltevo.youni.core.net.resp.model.acc.convertToRecommendAccountInfo

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FocusDataSourceImpl  @Inject constructor(
    private val api: FocusApi
) : FocusDataSource {


    override suspend fun queryFocusByAccType(
        accId: Int,
        accType: Int,
        relatedId: Int,
        focusAccType: Int,
        subName: String,
        pageNum: Int,
        pageSize: Int,
        onlyFocused: Boolean,
        onlyAtAvailable: Boolean
    ): Result<PageResult<AccountInfo>> {
        return try {
            // The api takes these flags as integers, so true is sent as 1 and false as 0; for
            // example onlyFocused=true and onlyAtAvailable=false send 1 and 0.
            val focused = if (onlyFocused) 1 else 0
            val atBoolean = if (onlyAtAvailable) 1 else 0
            // withContext runs the request on the IO dispatcher and suspends until it returns, so
            // a caller on the main thread is not blocked.
            val response = withContext( Dispatchers.IO) {
                api.queryFocusByAccType(
                    accId,
                    accType,
                    relatedId,
                    focusAccType,
                    focused,
                    atBoolean,
                    subName, pageNum, pageSize
                )
            }
            Log.d("Api", "Resp OK: $response")
            // Only code 200 counts as success, and response.data is read only in this branch.
            if (response.code == 200) {
                Result.success(
                    PageResult(
                        total = response.data.total,
                        list = response.data.list.map {
                            convertToAccountInfo(it)
                        }
                    )
                )
            } else {
                Result.failure(ResponseServerError(response.code, response.msg))
            }
        } catch (e: Throwable) {
            // Errors from the request, the envelope access or the conversion all end here, so the
            // method returns a failure instead of throwing.
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Same flow as queryFocusByAccType, but without the focused and at flags.
     */
    override suspend fun queryFocusedByAccType(
        accId: Int,
        accType: Int,
        relatedId: Int,
        focusAccType: Int,
        subName: String,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResult<AccountInfo>> {
        return try {
            val response = withContext( Dispatchers.IO) {
                api.queryFocusedByAccType(
                    accId,
                    accType,
                    relatedId,
                    focusAccType,
                    subName, pageNum, pageSize
                )
            }
            Log.d("Api", "Resp OK: $response")
            if (response.code == 200) {
                Result.success(
                    PageResult(
                        total = response.data.total,
                        list = response.data.list.map {
                            convertToAccountInfo(it)
                        }
                    )
                )
            } else {
                Result.failure(ResponseServerError(response.code, response.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    override suspend fun focusAcc(
        focusAccId: Int,
        focusAccType: Int,
        focusRelatedId: Int,
        huanxinUsername: String,
        isFocus: Boolean,
        isForce: Boolean
    ): Result<String> {
        return try {
            val intValueIsFocus = if (isFocus) 1 else 0
            val intValueForce = if (isForce) 1 else 0
            // execute() runs the call synchronously, which is why it sits inside the IO context
            // rather than suspending on its own.
            val retrofitResponse = withContext( Dispatchers.IO) {
                api.focusAcc(
                    focusAccId,
                    focusAccType,
                    focusRelatedId,
                    huanxinUsername,
                    intValueIsFocus,
                    intValueForce,
                ).execute()
            }
            val response = retrofitResponse.body()
            // Retrofit leaves body() null when the HTTP status is not successful, and that case is
            // reported as code -1.
            if (response == null) {
                Result.failure(ResponseServerError(-1, "error"))
            } else {
                Log.d("Api", "Resp OK: $response")
                if (response.code == 200) {
                    // On success the server's data string is returned as is.
                    Result.success(response.data)
                } else {
                    Result.failure(ResponseServerError(response.code, response.msg))
                }
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    override suspend fun queryRecommendUsers(num:Int): Result<List<RecommendAccountInfo>> {
        return try {
            val response = withContext( Dispatchers.IO) {
                // num is forwarded unchanged, and the result list keeps the server's order.
                api.queryRecommendUsers(num)
            }
            Log.d("Api", "Resp OK: $response")
            if (response.code == 200) {
                Result.success(
                    response.data.map {
                        convertToRecommendAccountInfo(it)
                    }
                )
            } else {
                Result.failure(ResponseServerError(response.code, response.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

}
