package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.model.login.NetworkLoginRespModel

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 关于登录相关
 */
interface LoginApi {

    /**
     * 用户验证码登录
     */
    @FormUrlEncoded
    @POST("/acc/user/loginByCode")
    fun userLoginByCode(
        @Field("phone") phone: String, @Field("code") code: String
    ): Call<BaseResponse<NetworkLoginRespModel>>


    /**
     * 组织验证码登录
     */
    @FormUrlEncoded
    @POST("/acc/org/loginByCode")
    fun orgLoginByCode(
        @Field("phone") phone: String, @Field("code") code: String
    ): Call<BaseResponse<NetworkLoginRespModel>>


    /**
     * 商家用验证码登录
     */
    @FormUrlEncoded
    @POST("/acc/bus/loginByCode")
    fun busLoginByCode(
        @Field("phone") phone: String, @Field("code") code: String
    ): Call<BaseResponse<NetworkLoginRespModel>>


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/sys/common/sendCode")
    fun sendCode(
        @Field("phone") phone: String,
    ): Call<BaseResponse<String>>
}
