/*
 * Implements the blacklist data source by calling BlackApi off the main thread and turning every
 * outcome into a Result. Each method runs its request on Dispatchers.IO and turns a thrown error
 * into a failure. A response code of 200 becomes converted AccountInfo values, and any other code
 * becomes a ResponseServerError with the server's code and message.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log

import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.net.api.BlackApi
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.convertToAccountInfo

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlackDataSourceImpl @Inject constructor(
    private val api: BlackApi
) : BlackDataSource {

    /**
     * Sends isBlack as 1 or 0, and runs the blocking execute() inside Dispatchers.IO so the
     * caller's thread is not blocked.
     */
    override suspend fun blackAcc(
        blackAccId: Int,
        blackAccType: Int,
        blackRelatedId: Int,
        isBlack: Boolean
    ): Result<AccountInfo> {
        // Transport errors return early, so the parsing block below only sees a finished response.
        val resp = try {
            withContext(Dispatchers.IO) {
                api.blackAcc(
                    blackAccId, blackAccType, blackRelatedId, if (isBlack) 1 else 0
                ).execute()
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
        return try {
            val response = resp.body()
            // A missing body becomes a failure with code -1, not a null success.
            if (response == null) {
                Result.failure(ResponseServerError(-1, "error"))
            } else {
                Log.d("Api", "Resp OK: $response")
                if (response.code == 200) {
                    Result.success(
                        convertToAccountInfo(response.data)
                    )
                } else Result.failure(
                    ResponseServerError(response.code, response.msg)
                )
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }

    }

    override suspend fun queryMyBlackByAccType(
        blackAccType: Int,
        subName: String
    ): Result<List<AccountInfo>> {
        val response = try {
            withContext(Dispatchers.IO) {
                api.queryMyBlackByAccType(blackAccType, subName)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
        // The API result is used as it is, with no body to unwrap, and an exception while
        // converting any element makes the whole list a failure.
        return try {
            Log.d("Api", "Resp OK: $response")
            if (response.code == 200) {
                Result.success(
                    response.data.map { convertToAccountInfo(it) }
                )
            } else Result.failure(
                ResponseServerError(response.code, response.msg)
            )
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }

    }
}
