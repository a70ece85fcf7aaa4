/*
 * Reports forward counts to the server for an account or a content item and turns each reply into
 * a Result. Both methods run a blocking API call on the IO dispatcher, return any thrown error as
 * a failure, then map the body: code 200 gives success with its data, and anything else gives a
 * ResponseServerError.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.net.api.ForwardApi
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.resp.ResponseServerError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForwardDataSourceImpl @Inject constructor(
    val api: ForwardApi
) : ForwardDataSource {

    override suspend fun addAccountForward(account: Account): Result<String> {
        // Transport errors end the method here, so only a received response reaches the body
        // mapping below.
        val resp = try {
            withContext(Dispatchers.IO) {
                // Normal users send only their id; other accounts use a separate endpoint that
                // also takes their type and related id.
                if (account.isNormalUser) {
                    api.addUserForwardCount(account.accId).execute()
                } else {
                    api.addOrgAndBusForwardCount(
                        account.accId,
                        AccountType.Unknown.getType(account.accType),
                        account.relatedId
                    ).execute()
                }
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }

        // Errors thrown while reading or mapping the body are caught by getOrElse, logged and
        // returned as failures.
        return runCatching {
            // An empty body is reported as a server error without logging
            resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
        }.mapCatching {
            Log.d("Api", "Resp OK: $it")
            // The code inside the body decides the outcome: code 500 with msg m, for example,
            // becomes ResponseServerError(500, m).
            if (it.code == 200) {
                Result.success(it.data)
            } else {
                Result.failure(ResponseServerError(it.code, it.msg))
            }
        }.getOrElse {
            Log.d("Api", "Resp Error", it)
            Result.failure(it)
        }
    }

    /**
     * Follows the same flow as addAccountForward, using one endpoint keyed only by contentId.
     */
    override suspend fun addContentForward(contentId: Int): Result<String> {
        val resp = try {
            withContext(Dispatchers.IO) {
                api.addContentForwardCount(contentId).execute()
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }

        return runCatching {
            // An empty body is reported as a server error without logging
            resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
        }.mapCatching {
            Log.d("Api", "Resp OK: $it")
            if (it.code == 200) {
                Result.success(it.data)
            } else {
                Result.failure(ResponseServerError(it.code, it.msg))
            }
        }.getOrElse {
            Log.d("Api", "Resp Error", it)
            Result.failure(it)
        }
    }
}
