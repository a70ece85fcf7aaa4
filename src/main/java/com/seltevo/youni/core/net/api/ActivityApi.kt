/*
 * Declares the Retrofit endpoints for campus activities: slides; lists filtered by account, city,
 * college, recommendation, search or followed owners; the user's own attended or collected items;
 * and comments. Every GET is a suspend function returning the decoded BaseResponse, mostly a
 * PageResponse driven by page_num and page_size, and throws when the HTTP call fails. The toggles
 * attendActivity, collectActivity and likeActivityComment each send one int flag, 1 to set and 0
 * to undo, so one endpoint serves both directions. Every POST returns a Call that does nothing
 * until the caller executes or enqueues it.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.PageResponse
import com.seltevo.youni.core.net.resp.model.activity.NetworkYouniActivityCommentModel
import com.seltevo.youni.core.net.resp.model.activity.NetworkYouniActivityModel
import com.seltevo.youni.core.net.resp.model.activity.NetworkYouniActivitySlideModel
import com.seltevo.youni.core.net.resp.model.comment.NetworkSubmitCommentModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivityApi {
    /**
     * 轮播信息
     */
    @GET("/activity/common/queryActivitySlide")
    suspend fun queryActivitySlide(
        @Query("hot_type") hotType: Int,
        @Query("college_code") collegeCode: Int,
        @Query("city_id") cityId: Int,
        @Query("size") size: Int
    ): BaseResponse<List<NetworkYouniActivitySlideModel>>

    /**
     * 我的集合
     * 查询我集合的活动
     */
    @GET("/activity/common/queryMyCollectedActivityList")
    suspend fun queryMyCollectedActivity(
        @Query("process_status") processStatus: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>


    /**
     * 参加or取消参加活动
     * @param isAttend 参加（1）or 取消参加（0）活动
     */
    @FormUrlEncoded
    @POST("/activity/common/attendActivity")
    fun attendActivity(
        @Field("activity_id") activityId: Int, @Field("is_attend") isAttend: Int
    ): Call<BaseResponse<String>>

    /**
     * 集合or取消集合活动
     * @param isCollect 集合（1）or 取消集合（0）活动
     */
    @FormUrlEncoded
    @POST("/activity/common/collectActivity")
    fun collectActivity(
        @Field("activity_id") activityId: Int, @Field("is_collect") isCollect: Int
    ): Call<BaseResponse<String>>

    /**
     * 我参与的活动
     * 查询我参加的活动
     */
    @GET("/activity/common/queryMyAttendedActivityList")
    suspend fun queryMyAttendedActivity(
        @Query("combine_status") combineStatus: Int,
        @Query("process_status") processStatus: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>

    /**
     * 查询活动列表
     */
    @GET("/activity/common/queryActivityList")
    suspend fun queryActivityByAccount(
        @Query("acc_type") accType: Int,
        @Query("related_id") relatedId: Int,
        @Query("process_status") processStatus: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>

    /**
     * 查询一条活动
     */
    @GET("/activity/common/queryActivity")
    suspend fun queryActivityById(
        @Query("activity_id") activityId: Int
    ): BaseResponse<NetworkYouniActivityModel>

    /**
     * 查询活动评论列表
     */
    @GET("/activity/common/queryActivityCommentList")
    suspend fun queryActivityCommentList(
        @Query("activity_id") activityId: Int
    ): BaseResponse<List<NetworkYouniActivityCommentModel>>

    /**
     * 点赞or取消点赞活动评论
     * @param isLike 点赞（1）or 取消点赞（0）
     */
    @FormUrlEncoded
    @POST("/activity/common/likeActivityComment")
    fun likeActivityComment(
        @Field("comment_id") commentId: Int, @Field("is_like") isLike: Int
    ): Call<BaseResponse<String>>

    /**
     * 删除某条活动评论
     */
    @FormUrlEncoded
    @POST("/activity/common/deleteActivityComment")
    fun deleteActivityComment(
        @Field("comment_id") commentId: Int
    ): Call<BaseResponse<String>>

    /**
     * 查询同城活动
     */
    @GET("/activity/common/queryCityActivity")
    suspend fun queryCityActivity(
        @Query("city_name") cityName: String,
        @Query("city_id") cityId: Int,
        @Query("process_status") processStatus: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>

    /**
     * 查询高校活动
     */
    @GET("/activity/common/queryCollegeActivity")
    suspend fun queryCollegeActivity(
        @Query("college_name") collegeName: String,
        @Query("college_code") collegeCode: Int,
        @Query("process_status") processStatus: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>

    /**
     * 查询热门活动
     */
    @GET("/activity/common/queryRecommendedActivity")
    suspend fun queryRecommendedActivity(
        @Query("college_name") collegeName: String,
        @Query("college_code") collegeCode: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>

    /**
     * 搜索活动
     */
    @GET("/activity/common/searchActivity")
    suspend fun searchActivity(
        @Query("key_word") keyWord: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>

    /**
     * 关注列表
     * 查询关注的活动动态（活动内容）
     */
    @GET("/activity/common/queryOwnerFocusActivity")
    suspend fun queryOwnerFocusActivity(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkYouniActivityModel>>

    /**
     * 评论活动
     */
    @POST("/activity/common/commentActivity")
    fun commentActivity(
        @Body request: CommentActivityRequest
    ): Call<BaseResponse<NetworkSubmitCommentModel>>
}
