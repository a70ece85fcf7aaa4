/*
 * Declares the Retrofit contract for the server's system endpoints in two call styles. Lookups for
 * the storage token, the app version and country, region, city and college search are suspend
 * functions that return the decoded body directly, so HTTP or decoding failures surface as
 * exceptions in the calling coroutine. Feedback, complaint, report and certification submissions
 * are form-encoded POSTs that return a Retrofit Call, which sends nothing until the caller runs
 * execute or enqueue, and each Call can run only once. Every path starts with a slash, so Retrofit
 * resolves it from the host root of the base URL and drops any path the base URL carries.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.model.sys.NetworkAppVersionModel
import com.seltevo.youni.core.net.resp.model.sys.NetworkCityModel
import com.seltevo.youni.core.net.resp.model.sys.NetworkCollegeModel
import com.seltevo.youni.core.net.resp.model.sys.NetworkCountryModel
import com.seltevo.youni.core.net.resp.model.sys.NetworkOssStsTokenModel
import com.seltevo.youni.core.net.resp.model.sys.NetworkRegionModel
import com.seltevo.youni.core.net.resp.model.sys.NetworkSubmitCertificationModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Defaulted query values are still sent, because Retrofit skips only null parameters. For example,
 * queryCity("Lo") goes out as sub_str=Lo&country_id=0&country_name=&region_id=0&region_name=, so
 * the server receives zeros and empty values rather than missing keys. List fields are expanded by
 * repeating the name: images of [a, b] becomes images=a&images=b, and an empty list adds no images
 * field at all. getOssToken is the only method whose result is not wrapped in BaseResponse, so the
 * converter must decode the whole response body as NetworkOssStsTokenModel.
 */
interface SysApi {

    /**
     * 获取OSS的STS令牌
     */
    @GET("/sys/common/getOssToken")
    suspend fun getOssToken(): NetworkOssStsTokenModel

    /**
     * 版本检测
     *
     * @param platform 平台
     */
    @GET("/sys/common/queryAppVersion")
    suspend fun queryAppVersion(
        @Query("platform") platform: String = "android"
    ): BaseResponse<List<NetworkAppVersionModel>>

    /**
     * 查询城市
     */
    @GET("/sys/common/queryCity")
    suspend fun queryCity(
        @Query("sub_str") subStr: String,
        @Query("country_id") countryId: Int = 0,
        @Query("country_name") countryName: String = "",
        @Query("region_id") regionId: Int = 0,
        @Query("region_name") regionName: String = ""
    ): BaseResponse<List<NetworkCityModel>>

    /**
     * 查询大学
     */
    @GET("/sys/common/queryCollege")
    suspend fun queryCollege(
        @Query("sub_str") subStr: String,
        @Query("country_id") countryId: Int = 0,
        @Query("country_name") countryName: String = "",
        @Query("region_id") regionId: Int = 0,
        @Query("region_name") regionName: String = "",
        @Query("city_id") cityId: Int = 0,
        @Query("city_name") cityName: String = ""
    ): BaseResponse<List<NetworkCollegeModel>>

    /**
     * 查询国家
     */
    @GET("/sys/common/queryCountry")
    suspend fun queryCountry(
        @Query("sub_str") subStr: String = ""
    ): BaseResponse<List<NetworkCountryModel>>

    /**
     * 查询地区
     */
    @GET("/sys/common/queryRegion")
    suspend fun queryRegion(
        @Query("sub_str") subStr: String = "",
        @Query("country_id") countryId: Int = 0,
        @Query("country_name") countryName: String = ""
    ): BaseResponse<List<NetworkRegionModel>>

    /**
     * 关闭反馈->关闭
     */
    @POST("/sys/common/close/submitClose")
    @FormUrlEncoded
    fun submitClose(
        @Field("reason") reason: String
    ): Call<BaseResponse<String>>

    /**
     * 投诉建议->提交投诉
     */
    @POST("/sys/common/opinion/submitOpinion")
    @FormUrlEncoded
    fun submitOpinion(
        @Field("content") content: String,
        @Field("contact") contact: String,
        @Field("images") images: List<String>,
    ): Call<BaseResponse<String>>

    /**
     * 举报->提交举报
     */
    @POST("/sys/common/report/submitReport")
    @FormUrlEncoded
    fun submitReport(
        @Field("entity_id") entityId: Int,
        @Field("entity_related_id") entityRelatedId: Int,
        @Field("entity_type") entityType: Int,
        @Field("author_acc_id") authorAccId: Int,
        @Field("author_acc_type") authorAccType: Int,
        @Field("author_related_id") authorRelatedId: Int,
        @Field("report_type") reportType: Int,
        @Field("description") description: String,
        @Field("images") images: List<String>,
    ): Call<BaseResponse<String>>

    /**
     * 提交商家认证
     */
    @POST("/sys/bus/certification/submit")
    @FormUrlEncoded
    fun submitBusCertification(
        @Field("bus_name") busName: String,
        @Field("bus_type") busType: String,
        @Field("description") description: String,
        @Field("executor_name") executorName: String,
        @Field("executor_phone") executorPhone: String,
        @Field("city_id") cityId: Int,
        @Field("city_name") cityName: String,
        @Field("cert_images") certImages: List<String>
    ): Call<BaseResponse<NetworkSubmitCertificationModel>>

    /**
     * 提交商家活动认证
     */
    @POST("/sys/bus/activity/certification/submit")
    @FormUrlEncoded
    fun submitBusActivityCertification(
        @Field("id") id: Int,
        @Field("activity_id") activityId: Int,
        @Field("activity_name") activityName: String,
        @Field("activity_type") activityType: Int,
        @Field("participant_limit") participantLimit: Int,
        @Field("cover") cover: String,
        @Field("photos") photos: List<String>,
        @Field("expected_start_time") expectedStartTime: String,
        @Field("expected_end_time") expectedEndTime: String,
        @Field("city_id") cityId: Int,
        @Field("city_name") cityName: String,
        @Field("location") location: String,
        @Field("location_detail") locationDetail: String,
        @Field("longitude") longitude: Double,
        @Field("latitude") latitude: Double,
        @Field("category") category: String,
        @Field("description") description: String
    ): Call<BaseResponse<NetworkSubmitCertificationModel>>

    /**
     * 提交组织认证
     */
    @POST("/sys/org/certification/submit")
    @FormUrlEncoded
    fun submitOrgCertification(
        @Field("org_name") orgName: String,
        @Field("org_type") orgType: String,
        @Field("description") description: String,
        @Field("executor_name") executorName: String,
        @Field("executor_phone") executorPhone: String,
        @Field("college_code") collegeCode: Int,
        @Field("college_name") collegeName: String,
        @Field("department") department: String,
        @Field("cert_images") certImages: List<String>
    ): Call<BaseResponse<NetworkSubmitCertificationModel>>

    /**
     * 提交组织活动认证
     */
    @POST("/sys/org/activity/certification/submit")
    @FormUrlEncoded
    fun submitOrgActivityCertification(
        @Field("id") id: Int,
        @Field("activity_id") activityId: Int,
        @Field("activity_name") activityName: String,
        @Field("activity_type") activityType: Int,
        @Field("participant_limit") participantLimit: Int,
        @Field("cover") cover: String,
        @Field("photos") photos: List<String>,
        @Field("expected_start_time") expectedStartTime: String,
        @Field("expected_end_time") expectedEndTime: String,
        @Field("city_id") cityId: Int,
        @Field("city_name") cityName: String,
        @Field("location") location: String,
        @Field("location_detail") locationDetail: String,
        @Field("longitude") longitude: Double,
        @Field("latitude") latitude: Double,
        @Field("category") category: String,
        @Field("description") description: String
    ): Call<BaseResponse<NetworkSubmitCertificationModel>>

    /**
     * 提交个人认证
     */
    @POST("/sys/user/certification/submit")
    @FormUrlEncoded
    fun submitUserCertification(
        @Field("real_name") realName: String,
        @Field("college_name") collegeName: String,
        @Field("college_code") collegeCode: Int,
        @Field("department") department: String,
        @Field("profession") profession: String,
        @Field("grade") grade: Int,
        @Field("is_undergraduate") isUndergraduate: Int,
        @Field("college_status") collegeStatus: Int,
        @Field("cert_images") certImages: List<String>
    ): Call<BaseResponse<NetworkSubmitCertificationModel>>
}
