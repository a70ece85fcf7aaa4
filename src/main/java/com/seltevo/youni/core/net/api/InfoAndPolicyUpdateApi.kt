/*
 * Declares form-encoded POST endpoints that each change one profile or policy setting per call.
 * There are parallel groups under /acc/user, /activity/orgOwner and /activity/busOwner. Each
 * method returns a Call that does nothing until the caller executes or enqueues it, and each
 * answers with a BaseResponse carrying a String. No method takes an account id, so these
 * parameters do not choose which account is changed.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 更新账号信息和策略的api
 */
interface InfoAndPolicyUpdateApi {

    /**
     * 设置账号的策略
     */
    @FormUrlEncoded
    @POST("/acc/common/updatePolicy")
    fun updatePolicy(
        @Field("policy") policy: String, @Field("bit_value") bitValue: Int
    ): Call<BaseResponse<String>>

    /**
     * 用户更新背景
     */
    @FormUrlEncoded
    @POST("/acc/user/updateBackUrl")
    fun updateUserBack(
        @Field("back_url") backUrl: String
    ): Call<BaseResponse<String>>

    /**
     * Sends the new logo address as the single logo_url field, the same way updateUserBack sends
     * back_url.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateLogoUrl")
    fun updateUserLogo(
        @Field("logo_url") logoUrl: String
    ): Call<BaseResponse<String>>

    /**
     * Sends nickname as one form field. Retrofit form-encodes it, so non-ASCII text needs no
     * escaping by the caller.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateNickname")
    fun updateUserNickname(
        @Field("nickname") nickname: String
    ): Call<BaseResponse<String>>

    /**
     * The Kotlin parameter is yCode while the field is youni_code, so only the annotation string
     * decides the name sent on the wire.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateYouniCode")
    fun updateUserYCode(
        @Field("youni_code") yCode: String
    ): Call<BaseResponse<String>>

    /**
     * gender is an integer sent as-is, and no range is checked here.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateGender")
    fun updateUserGender(
        @Field("gender") gender: Int
    ): Call<BaseResponse<String>>

    /**
     * birthday is a free String, and no date format is checked or applied here.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateBirthday")
    fun updateUserBirthday(
        @Field("birthday") birthday: String
    ): Call<BaseResponse<String>>

    /**
     * email goes out as one form field, with no validation here.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateEmail")
    fun updateUserEmail(
        @Field("email") email: String
    ): Call<BaseResponse<String>>

    /**
     * City id and name travel together in one request, so both should describe the same city.
     */
    @FormUrlEncoded
    @POST("/acc/user/updatePosition")
    fun updateUserPosition(
        @Field("city_id") cityId: Int, @Field("city_name") cityName: String
    ): Call<BaseResponse<String>>

    /**
     * profession is a single free-text form field.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateProfession")
    fun updateUserProfession(
        @Field("profession") profession: String
    ): Call<BaseResponse<String>>

    /**
     * signature is sent as one form field, and nothing here limits its length.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateSignature")
    fun updateUserSignature(
        @Field("signature") signature: String
    ): Call<BaseResponse<String>>


    /**
     * Mirrors updateUserPosition: the numeric code and the name are sent together in one request.
     */
    @FormUrlEncoded
    @POST("/acc/user/updateCollege")
    fun updateUserCollege(
        @Field("college_code") collegeCode: Int, @Field("college_name") collegeName: String
    ): Call<BaseResponse<String>>


    /**
     * 组织更新背景
     */
    @FormUrlEncoded
    @POST("/activity/orgOwner/updateBackUrl")
    fun updateOrgBack(
        @Field("back_url") backUrl: String
    ): Call<BaseResponse<String>>

    /**
     * Uses the same single logo_url field as updateUserLogo, but under /activity/orgOwner instead
     * of /acc/user.
     */
    @FormUrlEncoded
    @POST("/activity/orgOwner/updateLogoUrl")
    fun updateOrgLogo(
        @Field("logo_url") logoUrl: String
    ): Call<BaseResponse<String>>


    /**
     * Uses the same youni_code field as updateUserYCode, under the orgOwner path.
     */
    @FormUrlEncoded
    @POST("/activity/orgOwner/updateYouniCode")
    fun updateOrgYCode(
        @Field("youni_code") yCode: String
    ): Call<BaseResponse<String>>


    /**
     * Uses the same email field as updateUserEmail, under the orgOwner path.
     */
    @FormUrlEncoded
    @POST("/activity/orgOwner/updateEmail")
    fun updateOrgEmail(
        @Field("email") email: String
    ): Call<BaseResponse<String>>

    /**
     * Uses the same signature field as updateUserSignature. The orgOwner group has no position
     * update, unlike the busOwner group.
     */
    @FormUrlEncoded
    @POST("/activity/orgOwner/updateSignature")
    fun updateOrgSignature(
        @Field("signature") signature: String
    ): Call<BaseResponse<String>>


    /**
     * 商户更新背景
     */
    @FormUrlEncoded
    @POST("/activity/busOwner/updateBackUrl")
    fun updateBusBack(
        @Field("back_url") backUrl: String
    ): Call<BaseResponse<String>>

    /**
     * Uses the same logo_url field as the user and orgOwner versions, under /activity/busOwner.
     */
    @FormUrlEncoded
    @POST("/activity/busOwner/updateLogoUrl")
    fun updateBusLogo(
        @Field("logo_url") logoUrl: String
    ): Call<BaseResponse<String>>


    /**
     * Uses the same youni_code field as the other groups, under the busOwner path.
     */
    @FormUrlEncoded
    @POST("/activity/busOwner/updateYouniCode")
    fun updateBusYCode(
        @Field("youni_code") yCode: String
    ): Call<BaseResponse<String>>


    /**
     * Uses the same email field as the other groups, under the busOwner path.
     */
    @FormUrlEncoded
    @POST("/activity/busOwner/updateEmail")
    fun updateBusEmail(
        @Field("email") email: String
    ): Call<BaseResponse<String>>

    /**
     * As in updateUserPosition, city_id and city_name are sent together in one request.
     */
    @FormUrlEncoded
    @POST("/activity/busOwner/updatePosition")
    fun updateBusPosition(
        @Field("city_id") cityId: Int, @Field("city_name") cityName: String
    ): Call<BaseResponse<String>>


    /**
     * Uses the same signature field as the other groups. Unlike the user group, busOwner has no
     * nickname, gender, birthday, profession or college update.
     */
    @FormUrlEncoded
    @POST("/activity/busOwner/updateSignature")
    fun updateBusSignature(
        @Field("signature") signature: String
    ): Call<BaseResponse<String>>
}
