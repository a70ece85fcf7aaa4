/*
 * Declares the notice endpoints: paged suspend reads for several notice kinds, a suspend read of
 * unread counts, and a form-encoded POST that marks notices read. That POST is returned as a Call
 * for the caller to execute. The paged reads all share page_num and page_size paging.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.PageResponse
import com.seltevo.youni.core.net.resp.model.notice.NetworkActivityNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.NetworkCommentAtNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.NetworkLikeAndCollectNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.NetworkNewFocusNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.NetworkUnreadNoticeModel

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 消息通知相关api
 */
interface NoticeApi {


    /**
     * Each of the four paged notice reads takes only page_num and page_size and differs only in
     * path and item type.
     */
    @GET("/sys/common/queryActivityNotice")
    suspend fun queryActivityNotice(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
    ): BaseResponse<PageResponse<NetworkActivityNoticeModel>>

    /**
     * Returns NetworkCommentAtNoticeModel items with the same paging as the other notice lists.
     */
    @GET("/sys/common/queryCommentAtNotice")
    suspend fun queryCommentAtNotice(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
    ): BaseResponse<PageResponse<NetworkCommentAtNoticeModel>>

    /**
     * Likes and collects come back together in one paged list of NetworkLikeAndCollectNoticeModel.
     */
    @GET("/sys/common/queryLikeAndCollectNotice")
    suspend fun queryLikeAndCollectNotice(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
    ): BaseResponse<PageResponse<NetworkLikeAndCollectNoticeModel>>

    /**
     * Returns a paged list of NetworkNewFocusNoticeModel items.
     */
    @GET("/sys/common/queryNewFocusNotice")
    suspend fun queryNewFocusNotice(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
    ): BaseResponse<PageResponse<NetworkNewFocusNoticeModel>>

    /**
     * Served under /acc rather than /sys, and adds start_date and end_date as plain strings with
     * no date format applied here. Its items are OpenYPassVerifyPageData from the model package
     * rather than a network response model.
     */
    @GET("/acc/common/queryPasscodeVerifyRecord")
    suspend fun queryPasscodeVerifyNotice(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
    ): BaseResponse<PageResponse<OpenYPassVerifyPageData>>


    /**
     * Takes no parameters and returns one NetworkUnreadNoticeModel rather than a list.
     */
    @GET("/sys/common/queryUnreadNoticeCount")
    suspend fun queryUnreadNotice(
    ): BaseResponse<NetworkUnreadNoticeModel>

    /**
     * 修改通知信息为已读
     */
    @FormUrlEncoded
    @POST("/sys/common/setNoticeRead")
    fun setNoticeRead(
        @Field("type") type: Int
    ): Call<BaseResponse<String>>
}
