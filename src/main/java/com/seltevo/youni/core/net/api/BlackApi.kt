/*
 * Declares the Retrofit calls for listing the user's blacklist filtered by account type and
 * sub_name, as a suspend GET, and for blacking or unblacking an account, as a form POST returning
 * Call.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.model.NetworkAccInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * In blackAcc the Kotlin parameter isFocus is sent as is_black, because Retrofit takes the field
 * name from the annotation.
 */
interface BlackApi {
    /**
     * 按账号类型查询我的黑名单
     */
    @GET("/acc/common/queryMyBlackByAccType")
    suspend fun queryMyBlackByAccType(
        @Query("black_acc_type") blackAccType: Int,
        @Query("sub_name") subName: String
    ): BaseResponse<List<NetworkAccInfo>>

    /**
     * 拉黑
     */
    @FormUrlEncoded
    @POST("/acc/common/blackAcc")
    fun blackAcc(
        @Field("black_acc_id") blackAccId: Int,
        @Field("black_acc_type") blackAccType: Int,
        @Field("black_related_id") blackRelatedId: Int,
        @Field("is_black") isFocus: Int,
    ): Call<BaseResponse<NetworkAccInfo>>
}
