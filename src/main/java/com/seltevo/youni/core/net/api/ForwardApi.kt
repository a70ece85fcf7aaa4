/*
 * Declares three form-encoded POST endpoints that each raise a forward count: for the account
 * given by acc_id, for the account given by acc_id, acc_type and related_id, or for a content
 * item. Each returns an unexecuted Call.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 分享转发的api
 */
interface ForwardApi {

    /**
     * 增加用户转发次数
     */
    @FormUrlEncoded
    @POST("/acc/common/addUserForwardCount")
    fun addUserForwardCount(
        @Field("acc_id") accId: Int,
    ): Call<BaseResponse<String>>

    /**
     * Unlike addUserForwardCount, this is served under /activity and needs acc_type and related_id
     * along with acc_id.
     */
    @FormUrlEncoded
    @POST("/activity/common/addOrgAndBusForwardCount")
    fun addOrgAndBusForwardCount(
        @Field("acc_id") accId: Int,
        @Field("acc_type") accType: Int,
        @Field("related_id") relatedId: Int,
    ): Call<BaseResponse<String>>


    /**
     * The Kotlin parameter is contentId but the form field is id, so only the annotation string
     * decides the name sent on the wire.
     */
    @FormUrlEncoded
    @POST("/content/common/addContentForwardCount")
    fun addContentForwardCount(
        @Field("id") contentId: Int,
    ): Call<BaseResponse<String>>


}
