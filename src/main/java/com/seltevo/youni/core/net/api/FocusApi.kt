package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.PageResponse
import com.seltevo.youni.core.net.resp.model.NetworkAccInfo
import com.seltevo.youni.core.net.resp.model.acc.NetworkRecommendAccountInfoModel

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 关注的api
 */
interface FocusApi {

    /**
     * 增加或取消关注
     */
    @FormUrlEncoded
    @POST("/acc/common/focusAcc")
    fun focusAcc(
        @Field("focus_acc_id") focusAccId: Int,
        @Field("focus_acc_type") focusAccType: Int,
        @Field("focus_related_id") focusRelatedId: Int,
        @Field("huanxin_username") huanxinUsername: String,
        @Field("is_focus") isFocus: Int,
        @Field("is_force") isForce: Int,
    ): Call<BaseResponse<String>>


    /**
     * 查询关注
     */
    @GET("/acc/common/queryFocusByAccType")
    suspend fun queryFocusByAccType(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int,
        @Query("related_id") relatedId: Int,
        @Query("focus_acc_type") focusAccType: Int,
        @Query("only_focused") onlyFocused: Int,
        @Query("only_at_available") onlyAtAvailable: Int,
        @Query("sub_name") subName: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkAccInfo>>


    /**
     * 查询被关注的
     */
    @GET("/acc/common/queryFocusedByAccType")
    suspend fun queryFocusedByAccType(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int,
        @Query("related_id") relatedId: Int,
        @Query("focus_acc_type") focusAccType: Int,
        @Query("sub_name") subName: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkAccInfo>>


    /**
     * 查询推荐用户
     */
    @GET("/acc/common/queryRecommendUsers")
    suspend fun queryRecommendUsers(
        @Query("num") num: Int,
    ):BaseResponse<List<NetworkRecommendAccountInfoModel>>

}
