/*
 * Wraps each login-related call on the injected LoginApi and turns its outcome into a Result.
 * Every method runs the same steps: it executes the blocking call on the IO dispatcher, reads the
 * body and checks the server's own status code. A code of 200 yields success with the payload; the
 * three login variants also convert it to LoginResp. Anything else, including a missing body or
 * any thrown exception, becomes a failure, so callers never see an exception from these methods.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log
import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.net.api.LoginApi
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.login.convertToLoginResp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginDataSourceImpl @Inject constructor(
    private val api: LoginApi
) :
    LoginDataSource {
    override suspend fun sendCode(phone: String): Result<String> {
        try {
            // The blocking execute() is moved to Dispatchers.IO so the suspending caller's thread
            // is not held while the network call runs.
            val result = withContext(Dispatchers.IO) { api.sendCode(phone).execute() }
            try {
                val response =
                    result.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api", "Resp OK: $response")
                // Success depends on the code field inside the body, not on the HTTP status, so a
                // body with, for example, code 401 still yields a failure with its own code and
                // msg.
                if (response.code == 200) return Result.success(response.data)
                return Result.failure(ResponseServerError(response.code, response.msg))
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                return Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }

    override suspend fun userLoginByCode(phone: String, code: String): Result<LoginResp> {
        try {
            val result = withContext(Dispatchers.IO) { api.userLoginByCode(phone, code).execute() }
            try {
                val response =
                    result.body() ?: return Result.failure(ResponseServerError(-1, "请检查网络连接"))
                Log.d("Api", "Resp OK: $response")
                // convertToLoginResp runs inside the inner try, so if it throws, the caller gets a
                // failure rather than a crash.
                if (response.code == 200) return Result.success(convertToLoginResp(response.data))
                return Result.failure(ResponseServerError(response.code, response.msg))
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                return Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }

    /**
     * Same flow as userLoginByCode, against the org endpoint.
     */
    override suspend fun orgLoginByCode(phone: String, code: String): Result<LoginResp> {
        try {
            val result = withContext(Dispatchers.IO) { api.orgLoginByCode(phone, code).execute() }
            try {
                val response =
                    result.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api", "Resp OK: $response")
                if (response.code == 200) return Result.success(convertToLoginResp(response.data))
                return Result.failure(ResponseServerError(response.code, response.msg))
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                return Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }

    /**
     * Same flow again, against the bus endpoint.
     */
    override suspend fun busLoginByCode(phone: String, code: String): Result<LoginResp> {
        return try {
            val result = withContext(Dispatchers.IO) { api.busLoginByCode(phone, code).execute() }
            try {
                val response =
                    result.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api", "Resp OK: $response")
                if (response.code == 200) return Result.success(convertToLoginResp(response.data))
                return Result.failure(ResponseServerError(response.code, response.msg))
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                return Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }

}
