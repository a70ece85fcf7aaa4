/*
 * Declares the suspend contract for account data: paged listings and searches of organizations,
 * enterprises and users, passcode issue and consumption, account creation and detail lookups.
 * Every method hands back its payload wrapped in Result, and the five paged queries share one
 * shape of page number, a page size defaulting to 15 and an emptyCallBack defaulting to a no-op
 * lambda.
 */
package com.seltevo.youni.core.net.datasource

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
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result

interface AccDataSource {

    suspend fun queryOrganizationByCollege(
        college: College,
        pageNum: Int,
        pageSize: Int = 15,
        emptyCallBack: (isEmpty: Boolean) -> Unit = {}
    ): Result<PageResult<AccountInfo>>

    /**
     * City is nullable here, unlike the College parameter of the other paged queries, so callers
     * may query without a city.
     */
    suspend fun queryEnterpriseByCity(
        city: City?,
        pageNum: Int,
        pageSize: Int = 15,
        emptyCallBack: (isEmpty: Boolean) -> Unit = {}
    ): Result<PageResult<AccountInfo>>

    suspend fun searchOrgAndBus(
        keyWord: String,
        pageNum: Int,
        pageSize: Int = 15,
        emptyCallBack: (isEmpty: Boolean) -> Unit = {}
    ): Result<PageResult<AccountInfo>>

    suspend fun queryCollegeHotUsers(
        college: College,
        pageNum: Int,
        pageSize: Int = 15,
        emptyCallBack: (isEmpty: Boolean) -> Unit = {}
    ): Result<PageResult<AccountInfo>>

    suspend fun searchUser(
        keyWord: String,
        pageNum: Int,
        pageSize: Int = 15,
        emptyCallBack: (isEmpty: Boolean) -> Unit = {}
    ): Result<PageResult<AccountInfo>>

    suspend fun queryImgSelectorDowngradeBrands(): Result<List<String>>
    suspend fun queryActivityCategories(): Result<List<String>>
    suspend fun getPasscode(passcodeType: PasscodeType): Result<Passcode>
    /**
     * The action data argument defaults to an empty string, so actions that carry no extra payload
     * can pass just the value and type.
     */
    suspend fun consumePasscode(
        passcodeValue: String,
        passcodeConsumeActionType: PasscodeConsumeActionType,
        passcodeConsumeActionData: String = ""
    ): Result<PasscodeConsumeResult>

    suspend fun queryAccountInfoByHuanXinUsername(usernames: List<String>): Result<List<AccountInfo>>

    /**
     * Both creation calls return a LoginResp rather than the new account, and take a youniCode
     * alongside the organization's college fields or the business's city fields.
     */
    suspend fun createOrg(
        orgName: String,
        collegeName: String,
        department: String,
        collegeCode: Int,
        description: String,
        youniCode: String
    ): Result<LoginResp>

    suspend fun createBus(
        busName: String,
        description: String,
        cityName: String,
        cityId: Int,
        youniCode: String
    ): Result<LoginResp>

    suspend fun queryAccountDetailInfo(account: Account): Result<AccountDetailInfo>
}
