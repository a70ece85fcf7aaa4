/*
 * Declares the Retrofit endpoints for accounts, passcodes, user and org searches, and org and
 * business creation, with Retrofit generating the implementation from the annotations. Every GET
 * is a suspend function that returns the decoded BaseResponse and throws on HTTP errors or failed
 * connections, while every POST returns a Call that does nothing until the caller executes or
 * enqueues it. queryUserDetailInfo, queryOrgDetailInfo and queryBusDetailInfo share the getInfo
 * endpoint and differ only in the default acc_type and the model the reply is decoded into. The
 * Huanxin lookup sends its request object as a JSON body, so that type needs a kotlinx serializer.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.PageResponse
import com.seltevo.youni.core.net.resp.model.NetworkAccInfo
import com.seltevo.youni.core.net.resp.model.acc.NetworkBusInfoModel
import com.seltevo.youni.core.net.resp.model.acc.NetworkOrgInfoModel
import com.seltevo.youni.core.net.resp.model.acc.NetworkUserInfoModel
import com.seltevo.youni.core.net.resp.model.login.NetworkLoginRespModel
import com.seltevo.youni.core.net.resp.model.passcode.NetworkPasscodeConsumeResultModel
import com.seltevo.youni.core.net.resp.model.passcode.NetworkPasscodeModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paged lookups pass page_num and page_size straight through as query parameters and decode the
 * result as a PageResponse.
 */
interface AccApi {

    @FormUrlEncoded
    @POST("/acc/common/consumePasscode")
    fun consumePasscode(
        @Field("passcode_value") passcodeValue: String,
        @Field("consume_action") consumeAction: String,
        @Field("consume_action_data") consumeActionData: String = ""
    ): Call<BaseResponse<NetworkPasscodeConsumeResultModel>>

    /**
     * Although declared here, the path is under /activity; college_code is sent as an integer,
     * youni_code as text, and the reply is decoded as a login response model.
     */
    @FormUrlEncoded
    @POST("/activity/orgOwner/createOrg")
    fun createOrg(
        @Field("org_name") orgName: String,
        @Field("college_name") collegeName: String,
        @Field("department") department: String,
        @Field("college_code") collegeCode: Int,
        @Field("description") description: String,
        @Field("youni_code") youniCode: String,
    ): Call<BaseResponse<NetworkLoginRespModel>>

    /**
     * Same shape as createOrg but keyed by city instead of college.
     */
    @FormUrlEncoded
    @POST("/activity/busOwner/createBus")
    fun createBus(
        @Field("bus_name") busName: String,
        @Field("description") description: String,
        @Field("city_name") cityName: String,
        @Field("city_id") cityId: Int,
        @Field("youni_code") youniCode: String,
    ): Call<BaseResponse<NetworkLoginRespModel>>

    /**
     * The envelope's data is nullable, so callers must handle a reply that carries no passcode.
     */
    @GET("/acc/common/getPasscode")
    suspend fun getPasscode(
        @Query("passcode_type") passcodeType: String
    ): BaseResponse<NetworkPasscodeModel?>

    /**
     * 查询普通用户
     */
    @GET("/acc/common/searchUser")
    suspend fun searchUser(
        @Query("key_word") keyWord: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkAccInfo>>

    /**
     * 从学院查询热门用户
     */
    @GET("/acc/common/queryCollegeHotUsers")
    suspend fun queryCollegeHotUsers(
        @Query("college_code") collegeCode: Int,
        @Query("college_name") collegeName: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkAccInfo>>

    /**
     * 查询配置
     */
    @GET("/acc/opr/queryAccConfig")
    suspend fun queryConfig(
        @Query("config_key") configKey: String
    ): BaseResponse<List<String>>

    /**
     * 查询个人详情
     *
     * @param accId 查询用户的账号id
     */
    @GET("/acc/common/getInfo")
    suspend fun queryUserDetailInfo(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int = AccountType.Unknown.getType(AccountType.NormalUser),
        @Query("related_id") relatedId: Int = 0
    ): BaseResponse<NetworkUserInfoModel>

    /**
     * 查询组织详情
     *
     * @param accId 查询组织的账号id
     */
    @GET("/acc/common/getInfo")
    suspend fun queryOrgDetailInfo(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int = AccountType.Unknown.getType(AccountType.Organization),
        @Query("related_id") relatedId: Int = 0
    ): BaseResponse<NetworkOrgInfoModel>

    /**
     * 查询企业详情
     *
     * @param accId 查询企业的账号id
     */
    @GET("/acc/common/getInfo")
    suspend fun queryBusDetailInfo(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int = AccountType.Unknown.getType(AccountType.Business),
        @Query("related_id") relatedId: Int = 0
    ): BaseResponse<NetworkBusInfoModel>

    /**
     * 按高校查询组织
     */
    @GET("/activity/common/queryOrgInfoByCollege")
    suspend fun queryOrganizationByCollege(
        @Query("college_code") collegeCode: Int,
        @Query("college_name") collegeName: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkAccInfo>>

    /**
     * 按城市查询企业
     */
    @GET("/activity/common/queryBusInfoByCity")
    suspend fun queryEnterpriseByCity(
        @Query("city_id") cityId: Int,
        @Query("city_name") cityName: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkAccInfo>>

    /**
     * 查询组织或企业
     */
    @GET("/activity/common/searchOrgAndBus")
    suspend fun searchOrgAndBus(
        @Query("key_word") keyWord: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkAccInfo>>


    /**
     * 根据环信username查询账号信息
     */
    @POST("/acc/common/queryAccountInfoByHuanXinUsername")
    fun queryAccountInfoByHuanxinUsername(
        @Body request: QueryAccountInfoByHuanxinUsernameRequest
    ): Call<BaseResponse<List<NetworkAccInfo>>>
}
