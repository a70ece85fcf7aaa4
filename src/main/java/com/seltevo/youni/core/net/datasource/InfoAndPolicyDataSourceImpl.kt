/*
 * Sends profile edits and privacy-setting changes for the signed-in account to a remote API and
 * turns each outcome into a Result. Most methods first read the account from
 * AccountUtil.getSelfAccount() and pick the user, org or bus endpoint of InfoAndPolicyUpdateApi
 * from its flags. They then run that call synchronously with execute() inside Dispatchers.IO and
 * inspect the BaseResponse body. A body code of 200 becomes Result.success with the body's data.
 * Any other code, a missing body or any thrown Throwable is logged under the tag "Api" and
 * returned as Result.failure, so no method throws to its caller.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.CommonSettingType
import com.seltevo.youni.core.model.account.Gender
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.api.InfoAndPolicyUpdateApi
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.datasource.exception.AccountTypeNotSupportException
import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the injected api, so its methods share nothing and can be called in any
 * order or concurrently. Every method follows the same steps: dispatch, execute, check the body,
 * wrap the result.
 */
class InfoAndPolicyDataSourceImpl @Inject constructor(
    private val api: InfoAndPolicyUpdateApi
): InfoAndPolicyDataSource {
    /**
     * Needs no account-type check, because one endpoint serves every account. The setting is sent
     * as the enum constant's name and the switch as an integer, so isOpen = true sends 1 and false
     * sends 0.
     */
    override suspend fun updatePolicy(policy: CommonSettingType, isOpen: Boolean): Result<String> {
        return try {
            // execute() blocks the thread until the server answers, so it runs on the IO
            // dispatcher. That keeps it off whichever thread the coroutine was started on.
            val resp = withContext(Dispatchers.IO) {
                api.updatePolicy(policy.name, if (isOpen) 1 else 0).execute()
            }
            try {
                // The `return` in this elvis leaves updatePolicy itself, not just the inner try. A
                // response with no body therefore yields ResponseServerError(-1, "error"), and -1
                // separates this case from any code the server could put in a body.
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                // Success is decided by the code inside the body, not by the transport status. A
                // body with code 500 still becomes a failure that carries 500 and the server's
                // msg.
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * The branch order is normal user, then org, then bus, and the first flag that is true wins.
     * An account that reported both isNormalUser and isOrg would therefore hit the user endpoint.
     */
    override suspend fun updateLogo(logoUrl: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                // The account is read inside the IO block, so the lookup runs on the IO dispatcher
                // along with the request.
                val selfAccount = AccountUtil.getSelfAccount()
                if (selfAccount.isNormalUser) {
                    api.updateUserLogo(logoUrl).execute()
                } else if (selfAccount.isOrg) {
                    api.updateOrgLogo(logoUrl).execute()
                } else if (selfAccount.isBus) {
                    api.updateBusLogo(logoUrl).execute()
                } else {
                    // Thrown inside withContext, this exception propagates to the outer catch and
                    // comes back as a failure result, not as a crash.
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Uses the same three-way dispatch as updateLogo, here with the background image URL for each
     * account kind.
     */
    override suspend fun updateBack(backUrl: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                val selfAccount = AccountUtil.getSelfAccount()
                if (selfAccount.isNormalUser) {
                    api.updateUserBack(backUrl).execute()
                } else if (selfAccount.isOrg) {
                    api.updateOrgBack(backUrl).execute()
                } else if (selfAccount.isBus) {
                    api.updateBusBack(backUrl).execute()
                } else {
                    // Accounts that are neither user, org nor bus get a failure before any request
                    // is sent.
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * The email string is passed as given, and only the server's body code decides whether it was
     * accepted.
     */
    override suspend fun updateEmail(email: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                val selfAccount = AccountUtil.getSelfAccount()
                if (selfAccount.isNormalUser) {
                    api.updateUserEmail(email).execute()
                } else if (selfAccount.isOrg) {
                    api.updateOrgEmail(email).execute()
                } else if (selfAccount.isBus) {
                    api.updateBusEmail(email).execute()
                } else {
                    // As in the other dispatching methods, an account with no matching flag ends
                    // here and no request is made.
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Routes the yCode value to the endpoint that matches the account kind, following the same
     * user, org, bus order.
     */
    override suspend fun updateYCode(yCode: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                val selfAccount = AccountUtil.getSelfAccount()
                if (selfAccount.isNormalUser) {
                    api.updateUserYCode(yCode).execute()
                } else if (selfAccount.isOrg) {
                    api.updateOrgYCode(yCode).execute()
                } else if (selfAccount.isBus) {
                    api.updateBusYCode(yCode).execute()
                } else {
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Follows the same dispatch and result handling as updateEmail and updateYCode.
     */
    override suspend fun updateSignature(signature: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                val selfAccount = AccountUtil.getSelfAccount()
                if (selfAccount.isNormalUser) {
                    api.updateUserSignature(signature).execute()
                } else if (selfAccount.isOrg) {
                    api.updateOrgSignature(signature).execute()
                } else if (selfAccount.isBus) {
                    api.updateBusSignature(signature).execute()
                } else {
                    // An unsupported account kind reaches the outer catch and becomes a failure.
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Supports only normal-user and bus accounts; an org account falls through to the exception.
     * Both the city id and the city name are sent, so the server receives them as one pair.
     */
    override suspend fun updatePosition(city: City): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                val selfAccount = AccountUtil.getSelfAccount()
                if (selfAccount.isNormalUser) {
                    api.updateUserPosition(city.cityId, city.cityName).execute()
                } else if (selfAccount.isBus) {
                    api.updateBusPosition(city.cityId, city.cityName).execute()
                } else {
                    // Org accounts end up here as well as unknown kinds, because this method has
                    // no org branch.
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Only normal-user accounts can change gender; every other kind fails before any request is
     * sent.
     */
    override suspend fun updateGender(gender: Gender): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (AccountUtil.getSelfAccount().isNormalUser) {
                    // The value sent is the result of getType called on Gender.Unknown with the
                    // chosen gender as argument. The enum-to-wire mapping therefore lives in
                    // Gender, not here.
                    api.updateUserGender(Gender.Unknown.getType(gender)).execute()
                } else {
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Only normal-user accounts are accepted. The Date is formatted by DateUtil before it is sent.
     */
    override suspend fun updateBirthday(birthday: Date): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (AccountUtil.getSelfAccount().isNormalUser) {
                    // Formatting happens inside the IO block, so an exception from DateUtil
                    // reaches the outer catch and becomes a failure like a network error.
                    val dateString = DateUtil.convertDateToDateString(birthday)
                    api.updateUserBirthday(dateString).execute()
                } else {
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Only normal-user accounts can change a nickname. Other kinds get
     * AccountTypeNotSupportException wrapped as a failure.
     */
    override suspend fun updateNickname(nickname: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (AccountUtil.getSelfAccount().isNormalUser) {
                    api.updateUserNickname(nickname).execute()
                } else {
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Sends the college code and name together, for normal-user accounts only.
     */
    override suspend fun updateCollege(college: College): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (AccountUtil.getSelfAccount().isNormalUser) {
                    // Both fields come from the College object unchanged. The code and name must
                    // be set on the College that is passed in.
                    api.updateUserCollege(college.collegeCode, college.collegeName).execute()
                } else {
                    throw AccountTypeNotSupportException()
                }
            }
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Only normal-user accounts are accepted. The profession string is sent as given.
     */
    override suspend fun updateProfession(profession: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (AccountUtil.getSelfAccount().isNormalUser) {
                    api.updateUserProfession(profession).execute()
                } else {
                    throw AccountTypeNotSupportException()
                }
            }
            // Body handling here matches every other method, so a missing body gives -1 and a
            // non-200 code gives the server's code and msg.
            try {
                val body: BaseResponse<String> = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
                Log.d("Api","Resp OK: $body")
                if (body.code == 200) {
                    Result.success(body.data)
                } else {
                    Result.failure(ResponseServerError(body.code, body.msg))
                }
            } catch (e: Throwable) {
                Log.d("Api", "Resp Error", e)
                Result.failure(e)
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }
}
