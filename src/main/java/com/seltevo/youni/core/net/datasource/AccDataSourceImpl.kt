/*
 * Wraps the account endpoints of an AccApi in calls that return Result instead of throwing,
 * mapping each server envelope (code, msg, data) to a model. Every method switches to
 * Dispatchers.IO for the network work, logs the response, turns envelope code 200 into a converted
 * success and any other code into ResponseServerError, and catches Throwable so errors come back
 * as Result.failure. Some endpoints return a Retrofit-style Call that is executed synchronously
 * and whose body may be null; the others hand back the envelope directly. Paged queries also
 * report an empty result through a callback, and the two config queries always succeed, using
 * built-in lists when the server reply can't be used.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.model.passcode.Passcode
import com.seltevo.youni.core.model.passcode.PasscodeConsumeActionType
import com.seltevo.youni.core.model.passcode.PasscodeConsumeResult
import com.seltevo.youni.core.model.passcode.PasscodeType
import com.seltevo.youni.core.net.api.AccApi
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.datasource.exception.AccountTypeNotSupportException
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.convertToAccountInfo
import com.seltevo.youni.core.net.resp.model.acc.convertToBusInfo
import com.seltevo.youni.core.net.resp.model.acc.convertToOrgInfo
import com.seltevo.youni.core.net.resp.model.acc.convertToUserInfo
import com.seltevo.youni.core.net.resp.model.login.convertToLoginResp
import com.seltevo.youni.core.net.resp.model.passcode.convertToPasscode
import com.seltevo.youni.core.net.resp.model.passcode.convertToPasscodeConsumeResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the injected api, so its methods don't depend on each other and can be
 * called in any order.
 */
class AccDataSourceImpl @Inject constructor(
    internal val api: AccApi,
) : AccDataSource {

    /**
     * Registers an organization and, on envelope code 200, returns the LoginResp converted from
     * the payload; execute() blocks the IO thread while the coroutine suspends.
     */
    override suspend fun createOrg(
        orgName: String,
        collegeName: String,
        department: String,
        collegeCode: Int,
        description: String,
        youniCode: String
    ): Result<LoginResp> {
        try {
            val resp = withContext(Dispatchers.IO) {
                api.createOrg(orgName, collegeName, department, collegeCode,description,youniCode).execute()
            }.body()
            // A null body, such as Retrofit gives for a non-2xx HTTP status, is reported as code
            // -1 with message "error" rather than thrown.
            resp ?: return Result.failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            // This is the code inside the response body, checked separately from the HTTP status
            // that decided whether a body exists.
            if (resp.code == 200) {
                return Result.success(convertToLoginResp(resp.data))
            }
            return Result.failure(ResponseServerError(resp.code, resp.msg))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }

    /**
     * Same flow as createOrg: a blocking execute() on IO, a null body mapped to code -1, and code
     * 200 converted to a LoginResp.
     */
    override suspend fun createBus(
        busName: String,
        description: String,
        cityName: String,
        cityId: Int,
        youniCode: String,
    ): Result<LoginResp> {
        try {
            val resp = withContext(Dispatchers.IO) {
                api.createBus(busName, description, cityName, cityId,youniCode).execute()
            }.body()
            resp ?: return Result.failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                return Result.success(convertToLoginResp(resp.data))
            }
            return Result.failure(ResponseServerError(resp.code, resp.msg))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }

    /**
     * Chooses the endpoint from the account's flags in a fixed order (normal user, then org, then
     * bus), so if more than one flag is true the earlier branch wins.
     */
    override suspend fun queryAccountDetailInfo(account: Account): Result<AccountDetailInfo> {
        return try {
            if (account.isNormalUser) {
                val resp = withContext(Dispatchers.IO) {
                    api.queryUserDetailInfo(account.accId)
                }
                Log.d("Api", "Resp OK: $resp")
                if (resp.code == 200) {
                    Result.success(
                        AccountDetailInfo(
                            account = account,
                            userInfo = convertToUserInfo(resp.data)
                        )
                    )
                } else {
                    Result.failure(ResponseServerError(resp.code, resp.msg))
                }
            } else if (account.isOrg) {
                val resp = withContext(Dispatchers.IO) {
                    // Org and bus lookups send relatedId along with accId, while the user lookup
                    // sends only accId.
                    api.queryOrgDetailInfo(accId = account.accId, relatedId = account.relatedId)
                }
                Log.d("Api", "Resp OK: $resp")
                if (resp.code == 200) {
                    Result.success(
                        AccountDetailInfo(
                            account = account, orgInfo = resp.data.convertToOrgInfo()
                        )
                    )
                } else {
                    Result.failure(ResponseServerError(resp.code, resp.msg))
                }
            } else if (account.isBus) {
                val resp = withContext(Dispatchers.IO) {
                    api.queryBusDetailInfo(accId = account.accId, relatedId = account.relatedId)
                }
                Log.d("Api", "Resp OK: $resp")
                if (resp.code == 200) {
                    Result.success(
                        AccountDetailInfo(
                            account = account, busInfo = resp.data.convertToBusInfo()
                        )
                    )
                } else {
                    Result.failure(ResponseServerError(resp.code, resp.msg))
                }
            } else {
                // An account matching none of the three flags throws here; the catch below turns
                // it into Result.failure like any network error.
                throw AccountTypeNotSupportException()
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }


    /**
     * Returns one page of hot users for the college, carrying the server's total with the page's
     * items converted to AccountInfo.
     */
    override suspend fun queryCollegeHotUsers(
        college: College,
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<AccountInfo>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryCollegeHotUsers(
                    collegeCode = college.collegeCode,
                    collegeName = college.collegeName,
                    pageNum = pageNum,
                    pageSize = pageSize
                )
            }
            Log.d("Api", "Resp OK: $resp")
            // Called before the Result is built, at most once per call, with true only for a 200
            // reply whose total is 0. For example, code 200 with total 0 gives callback(true) and
            // a success holding an empty page, while code 500 gives callback(false) and a failure.
            // If the request throws, the callback is skipped.
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            if (resp.code == 200) {
                Result.success(PageResult(
                    resp.data.total,
                    resp.data.list.map(::convertToAccountInfo)
                ))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }


    /**
     * Same paging and empty-callback flow as queryCollegeHotUsers, using the college to list its
     * organizations.
     */
    override suspend fun queryOrganizationByCollege(
        college: College,
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<AccountInfo>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryOrganizationByCollege(
                    collegeCode = college.collegeCode,
                    collegeName = college.collegeName,
                    pageNum = pageNum,
                    pageSize = pageSize
                )
            }
            Log.d("Api", "Resp OK: $resp")
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            if (resp.code == 200) {
                Result.success(PageResult(
                    resp.data.total,
                    resp.data.list.map(::convertToAccountInfo)
                ))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Pages enterprises by city, with the same empty-callback and result mapping as the other
     * paged queries.
     */
    override suspend fun queryEnterpriseByCity(
        city: City?,
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<AccountInfo>> {
        return try {
            // A null city is still sent, as id 0 and an empty name, instead of failing before the
            // request.
            val cityId = city?.cityId ?: 0
            val cityName = city?.cityName ?: ""
            val resp = withContext(Dispatchers.IO) {
                api.queryEnterpriseByCity(
                    cityId = cityId,
                    cityName = cityName,
                    pageNum = pageNum,
                    pageSize = pageSize
                )
            }
            Log.d("Api", "Resp OK: $resp")
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            if (resp.code == 200) {
                Result.success(PageResult(
                    resp.data.total,
                    resp.data.list.map(::convertToAccountInfo)
                ))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Keyword search over users, with the same paging, empty callback and error mapping as the
     * other list queries.
     */
    override suspend fun searchUser(
        keyWord: String,
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<AccountInfo>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.searchUser(
                    keyWord = keyWord,
                    pageNum = pageNum,
                    pageSize = pageSize
                )
            }
            Log.d("Api", "Resp OK: $resp")
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            if (resp.code == 200) {
                Result.success(PageResult(
                    resp.data.total,
                    resp.data.list.map(::convertToAccountInfo)
                ))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Keyword search over organizations and businesses, following the same paging and callback
     * flow as searchUser.
     */
    override suspend fun searchOrgAndBus(
        keyWord: String,
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<AccountInfo>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.searchOrgAndBus(
                    keyWord = keyWord,
                    pageNum = pageNum,
                    pageSize = pageSize
                )
            }
            Log.d("Api", "Resp OK: $resp")
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            if (resp.code == 200) {
                Result.success(PageResult(
                    resp.data.total,
                    resp.data.list.map(::convertToAccountInfo)
                ))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Asks the server for a passcode of the given type and returns it tagged with that same
     * requested type.
     */
    override suspend fun getPasscode(passcodeType: PasscodeType): Result<Passcode> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                // getType on PasscodeType.Unknown turns the requested type into the value sent in
                // the request.
                api.getPasscode(PasscodeType.Unknown.getType(passcodeType))
            }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                // If a 200 reply carries null data, the !! throws NullPointerException, which the
                // catch turns into Result.failure.
                Result.success(convertToPasscode(resp.data!!, passcodeType))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Sends a passcode with an action type and its data; like createOrg, it runs a blocking
     * execute() and maps a null body to code -1.
     */
    override suspend fun consumePasscode(
        passcodeValue: String,
        passcodeConsumeActionType: PasscodeConsumeActionType,
        passcodeConsumeActionData: String
    ): Result<PasscodeConsumeResult> {
        try {
            val resp = withContext(Dispatchers.IO) {
                api.consumePasscode(
                    passcodeValue = passcodeValue,
                    consumeAction = PasscodeConsumeActionType.Unknown.getType(
                        passcodeConsumeActionType
                    ),
                    consumeActionData = passcodeConsumeActionData
                ).execute()
            }.body()
            resp ?: return Result.failure(ResponseServerError(-1, "error"))
            Log.d("Api", "CodeConsumeUtil Resp OK: $resp")
            if (resp.code == 200) {
                return Result.success(convertToPasscodeConsumeResult(resp.data))
            }
            return Result.failure(ResponseServerError(resp.code, resp.msg))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }

    /**
     * Looks up AccountInfo for a batch of chat usernames; the request is built by the helper
     * queryAccountInfoByHuanXinUsernameResp, which receives this instance.
     */
    override suspend fun queryAccountInfoByHuanXinUsername(
        usernames: List<String>
    ): Result<List<AccountInfo>> {
        try {
            val resp = withContext(Dispatchers.IO) {
                queryAccountInfoByHuanXinUsernameResp(this@AccDataSourceImpl, usernames)
            }.body()
            resp ?: return Result.failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            return if (resp.code == 200) {
                // Converts each returned item in the server's order; the result is not matched
                // back against the requested usernames.
                Result.success(resp.data.map { convertToAccountInfo(it) })
            } else Result.failure(ResponseServerError(resp.code, resp.msg))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.failure(e)
        }
    }


    /**
     * Loads the activity category list from remote config, keyed "activity-categories".
     */
    override suspend fun queryActivityCategories(): Result<List<String>> {
        // Returned whenever the remote config can't be used
        val default = listOf(
            "演出", "餐饮", "文艺", "休闲", "公益", "旅行", "运动", "交友", "健康", "时尚",
            "心理", "赛事", "讲座", "课程", "创业", "科技", "游戏", "技能", "职场"
        )
        // A non-200 code or a thrown error both yield success with the default list, so callers
        // never get a failure from this method.
        try {
            val resp = withContext(Dispatchers.IO) {
                api.queryConfig("activity-categories")
            }
            Log.d("Api", "Resp OK: $resp")
            return if (resp.code == 200) {
                // A 200 reply's data is returned unchanged, even if the list is empty, without
                // falling back to the defaults.
                Result.success(resp.data)
            } else Result.success(default)
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.success(default)
        }
    }

    /**
     * Loads the phone brands for which the image selector is downgraded, using the same config
     * call and fallback rules as queryActivityCategories.
     */
    override suspend fun queryImgSelectorDowngradeBrands(): Result<List<String>> {
        // Returned whenever the remote config can't be used
        val default = listOf("vivo", "oppo", "oneplus")
        try {
            val resp = withContext(Dispatchers.IO) {
                api.queryConfig("img-selector-downgrade-brands")
            }
            Log.d("Api", "Resp OK: $resp")
            // Only a non-200 code or an exception brings in the default brands; any 200 payload
            // replaces them fully.
            return if (resp.code == 200) {
                Result.success(resp.data)
            } else Result.success(default)
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            return Result.success(default)
        }
    }

}
