/*
 * Declares the Retrofit endpoints of the content service. Writes such as publishing, commenting,
 * liking, collecting and deleting return a Call that does nothing until the caller executes or
 * enqueues it. Reads are suspend functions that return the decoded BaseResponse directly and throw
 * on network or non-2xx HTTP failure. Paged reads take page_num and page_size as query parameters
 * and wrap their items in PageResponse. The methods share no state, so once Retrofit has built an
 * implementation they can be called in any order.
 */
package com.seltevo.youni.core.net.api

import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.PageResponse
import com.seltevo.youni.core.net.resp.model.comment.NetworkSubmitCommentModel
import com.seltevo.youni.core.net.resp.model.content.NetworkContentCommentModel
import com.seltevo.youni.core.net.resp.model.content.NetworkContentModel
import com.seltevo.youni.core.net.resp.model.content.NetworkContentSearchStaticsModel
import com.seltevo.youni.core.net.resp.model.content.NetworkLabelModel
import com.seltevo.youni.core.net.resp.model.content.NetworkLabelStaticsModel
import com.seltevo.youni.core.net.resp.model.content.NetworkPublishContentModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 内容模块相关api
 */
interface ContentApi {

    /**
     * 发布，优辑
     */
    @POST("/content/common/publishContent")
    fun publishContent(@Body request: PublishContentRequest): Call<BaseResponse<NetworkPublishContentModel>>

    /**
     * 优辑【评论】
     */
    @POST("/content/common/commentContent")
    fun commentContent(@Body request: CommentContentRequest): Call<BaseResponse<NetworkSubmitCommentModel>>

    /**
     * 查询优辑内容的评论列表
     */
    @GET("/content/common/queryContentCommentList")
    suspend fun queryContentCommentList(
        @Query("content_id") contentId: Int,
    ): BaseResponse<List<NetworkContentCommentModel>>

    /**
     * 点赞内容
     */
    @FormUrlEncoded
    @POST("/content/common/likeContent")
    fun likeContent(
        @Field("content_id") contentId: Int,
        @Field("is_like") isLike: Int,
    ): Call<BaseResponse<String>>

    /**
     * 收藏内容
     */
    @FormUrlEncoded
    @POST("/content/common/collectContent")
    fun collectContent(
        @Field("content_id") contentId: Int,
        @Field("is_collect") isCollect: Int,
    ): Call<BaseResponse<String>>


    /**
     * 点赞内容评论
     */
    @FormUrlEncoded
    @POST("/content/common/likeContentComment")
    fun likeContentComment(
        @Field("comment_id") commentId: Int,
        @Field("is_like") isLike: Int,
    ): Call<BaseResponse<String>>


    /**
     * 删除内容评论
     */
    @FormUrlEncoded
    @POST("/content/common/deleteContentComment")
    fun deleteContentComment(
        @Field("comment_id") commentId: Int,
    ): Call<BaseResponse<String>>


    /**
     * 删除内容
     */
    @FormUrlEncoded
    @POST("/content/common/deleteContent")
    fun deleteContent(
       @Field("id") contentId: Int
    ): Call<BaseResponse<String>>


    /**
     * 查询我点赞的优辑内容
     */
    @GET("/content/common/queryMyLikedContent")
    suspend fun queryMyLikedContent(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkContentModel>>

    /**
     * 查询收藏的优辑内容
     */
    @GET("/content/common/queryCollectedContent")
    suspend fun queryCollectedContent(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int,
        @Query("related_id") relatedId: Int,
        @Query("huanxin_username") huanxinUsername: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkContentModel>>

    /**
     * 查询收藏的优辑标签
     */
    @GET("/content/common/queryCollectedLabels")
    suspend fun queryCollectedLabels(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int,
        @Query("related_id") relatedId: Int,
    ): BaseResponse<List<NetworkLabelStaticsModel>>


    /**
     * 收藏优辑标签
     */
    @FormUrlEncoded
    @POST("/content/common/collectLabel")
    fun collectLabel(
        @Field("label_id") labelId: Int,
        @Field("label_name") labelName: String,
        @Field("is_collect") isLike: Int,
    ): Call<BaseResponse<String>>


    /**
     * Searches content by keyword. The keyword goes out as the key_word query parameter, and
     * Retrofit URL-encodes it, so spaces or Chinese characters need no escaping by the caller.
     * Paging uses page_num and page_size like the other list reads.
     */
    @GET("/content/common/searchContent")
    suspend fun searchContent(
        @Query("key_word") keyWord: String, @Query("page_num") pageNum: Int, @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkContentModel>>

    /**
     * Returns suggestions for a keyword as a plain list rather than a page. num is sent as-is, and
     * nothing on the client checks or trims the returned list against it.
     */
    @GET("/content/common/querySearchRecommendByKeyWord")
    suspend fun querySearchRecommendByKeyWord(
        @Query("key_word") keyWord: String, @Query("num") num: Int
    ): BaseResponse<List<NetworkContentSearchStaticsModel>>


    /**
     * Takes no parameters, so the request is a bare GET. It returns the same unpaged
     * NetworkContentSearchStaticsModel list as querySearchRecommendByKeyWord.
     */
    @GET("/content/common/queryHotContentSearch")
    suspend fun queryHotContentSearch(): BaseResponse<List<NetworkContentSearchStaticsModel>>


    /**
     * Both coordinates are Double query parameters that Retrofit writes in their string form, so
     * 116.4 goes out as longitude=116.4. Nothing here checks that the values are valid degrees.
     */
    @GET("/content/common/queryContentByLongitudeAndLatitude")
    suspend fun queryContentByLongitudeAndLatitude(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkContentModel>>

    /**
     * Fetches one label's summary by its text, not by a numeric id. It returns a single model
     * instead of a page.
     */
    @GET("/content/common/queryLabelDetail")
    suspend fun queryLabelDetail(@Query("label") label: String): BaseResponse<NetworkLabelStaticsModel>

    /**
     * Lists content under a label. The sort value is sent under the literal key orderBy, unlike
     * the snake_case keys elsewhere, so the annotation string must be kept exactly as written when
     * editing.
     */
    @GET("/content/common/queryContentByLabel")
    suspend fun queryContentByLabel(
        @Query("label") label: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("orderBy") orderBy: Int,
    ): BaseResponse<PageResponse<NetworkContentModel>>


    /**
     * Finds labels whose names contain sub_str. The results are paged like the content lists but
     * hold NetworkLabelModel items.
     */
    @GET("/content/common/queryLabelContains")
    suspend fun queryLabelContains(
        @Query("sub_str") subStr: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkLabelModel>>


    /**
     * Returns an unpaged list of plain strings and takes no parameters.
     */
    @GET("/content/common/queryRecommendedContentTag")
    suspend fun queryRecommendedContentTag(
    ): BaseResponse<List<String>>

    /**
     * The coordinates default to 0.0. Kotlin fills in the defaults before the Retrofit proxy sees
     * the call, so a caller that omits them still sends longitude=0.0 and latitude=0.0 instead of
     * leaving the parameters out.
     */
    @GET("/content/common/queryRecommendedContent")
    suspend fun queryRecommendedContent(
        @Query("tag") tag: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("longitude") longitude: Double = 0.0,
        @Query("latitude") latitude: Double = 0.0
    ): BaseResponse<PageResponse<NetworkContentModel>>


    /**
     * Loads a single content item by its id. The response data is one NetworkContentModel, not a
     * page.
     */
    @GET("/content/common/queryContentById")
    suspend fun queryContentById(
        @Query("id") id: Int,
    ): BaseResponse<NetworkContentModel>


    /**
     * Identifies the author by four values together: acc_id, acc_type, related_id and
     * huanxin_username. This is the same set that queryCollectedContent takes, and results are
     * paged with page_num and page_size.
     */
    @GET("/content/common/queryContentByAuthor")
    suspend fun queryContentByAuthor(
        @Query("acc_id") accId: Int,
        @Query("acc_type") accType: Int,
        @Query("related_id") relatedId: Int,
        @Query("huanxin_username") huanxinUsername: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkContentModel>>


    /**
     * Takes only page_num and page_size, so no account is named in the request parameters.
     */
    @GET("/content/common/queryContentByFocusedMixed")
    suspend fun queryContentByFocusedMixed(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<PageResponse<NetworkContentModel>>

    /**
     * Filters by both college_name and college_code in one request. order is an integer sent
     * as-is, under a different key from the orderBy of queryContentByLabel.
     */
    @GET("/content/common/queryContentByCollege")
    suspend fun queryContentByCollege(
        @Query("college_name") collegeName: String,
        @Query("college_code") collegeCode: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("order") order: Int
    ): BaseResponse<PageResponse<NetworkContentModel>>



}
