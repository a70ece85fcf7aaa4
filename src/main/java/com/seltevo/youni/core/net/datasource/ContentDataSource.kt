/*
 * Declares the content operations callers can request: paged feeds and searches, single posts,
 * labels, comments, likes, collections and publishing, each returning a Result. Paged queries
 * return Result<PageResult<...>>, the shape CommonPagingSource expects from its block, so a lambda
 * such as { page -> queryMyLikedContent(page) } can back a paging source directly. Toggle methods
 * take one Boolean for both directions of the action. Deleting, liking and collecting return a
 * Result of String, while commentContent and publishPicturesContent return an Int.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.ContentComment
import com.seltevo.youni.core.model.content.ContentSearchStatics
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.content.LabelStatics
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result

/**
 * pageSize defaults to COMMON_PAGE_SIZE, and a caller that overrides it on a method feeding
 * CommonPagingSource gets wrong next keys, because that source always multiplies by
 * COMMON_PAGE_SIZE. queryRecommendedContent defaults longitude and latitude to 0.0, so a caller
 * without a location still sends coordinates. querySearchRecommendByKeyWord reuses
 * COMMON_PAGE_SIZE as its result count, and orderBy and allowNewLabel default to 0 and false. In
 * publishPicturesContent ats may be null, while pictures and labels must be non-null lists, which
 * may be empty.
 */
interface ContentDataSource {

    /** 查询我的朋友圈列表 */
    suspend fun queryContentByFocusedMixed(
        pageNum: Int,
        pageSize: Int = COMMON_PAGE_SIZE
    ): Result<PageResult<Content>>

    /** 查询推荐帖子列表 */
    suspend fun queryRecommendedContent(
        tag: String,
        pageNum: Int,
        pageSize: Int = COMMON_PAGE_SIZE,
        longitude: Double = 0.0,
        latitude: Double = 0.0
    ): Result<PageResult<Content>>


    /** 查询帖子详情 */
    suspend fun queryContentById(id: Int): Result<Content>


    /** 查询我收藏的帖子 */
    suspend fun queryCollectedContent(
        account: Account, huanxinUsername: String, pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE
    ): Result<PageResult<Content>>

    /** 查询我喜欢的帖子 */
    suspend fun queryMyLikedContent(
        pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE
    ): Result<PageResult<Content>>

    /** 查询别人发布的帖子 */
    suspend fun queryContentByAuthor(
        account: Account, huanxinUsername: String, pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE
    ): Result<PageResult<Content>>

    /** 查询关注标签统计 */
    suspend fun queryCollectedLabels(account: Account): Result<List<LabelStatics>>

    /** 查询附近的帖子 */
    suspend fun queryContentByLongitudeAndLatitude(
        longitude: Double, latitude: Double, pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE
    ): Result<PageResult<Content>>

    /** 搜索帖子 */
    suspend fun searchContent(keyWord: String, pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE): Result<PageResult<Content>>

    /** 推荐搜索 */
    suspend fun querySearchRecommendByKeyWord(
        keyWord: String, num: Int = COMMON_PAGE_SIZE
    ): Result<List<ContentSearchStatics>>

    /** 根据 label 查询帖子 */
    suspend fun queryContentByLabel(
        label: String, pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE, orderBy: Int = 0
    ): Result<PageResult<Content>>

    /** 查询所有推荐标签 */
    suspend fun queryRecommendedContentTag(): Result<List<String>>

    /** 搜索框推荐标签 */
    suspend fun queryHotContentSearch(): Result<List<ContentSearchStatics>>

    /** 匹配标签 */
    suspend fun queryLabelContains(
        subStr: String, pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE, allowNewLabel: Boolean = false
    ): Result<PageResult<Label>>


    /** 查询标签详情 */
    suspend fun queryLabelDetail(
        label: String
    ): Result<LabelStatics>

    /** 删除指定帖子 */
    suspend fun deleteContent(
        contentId: Int
    ): Result<String>

    /** 喜欢或取消喜欢帖子 */
    suspend fun likeContent(contentId: Int, isLike: Boolean): Result<String>

    /** 收藏或取消收藏帖子 */
    suspend fun collectContent(contentId: Int, isCollect: Boolean): Result<String>

    /** 喜欢或取消喜欢评论 */
    suspend fun likeContentComment(commentId: Int, isLike: Boolean): Result<String>

    /** 发帖评论 */
    suspend fun commentContent(comment: Comment): Result<Int>

    /** 删除指定评论 */
    suspend fun deleteContentComment(
        commentId: Int
    ): Result<String>

    /** 查询帖子评论 */
    suspend fun queryContentCommentList(contentId: Int): Result<List<ContentComment>>

    /** 收藏或取消收藏标签 */
    suspend fun collectLabel(label: String, isCollect: Boolean): Result<String>

    /** 根据学校查询帖子 */
    suspend fun queryContentByCollege(
        college: College, order: Int, pageNum: Int, pageSize: Int = COMMON_PAGE_SIZE
    ): Result<PageResult<Content>>


    /** 发布图文动态 */
    suspend fun publishPicturesContent(
        title: String, content: String,
        ats: List<At>?,
        pictures: List<String>,
        ratio: Double, collegeSharing: Boolean,
        positionValid: Boolean, positionDetail: String, positionDescription: String,
        longitude: Double, latitude: Double,
        labels:  List<String>
    ): Result<Int>
}

/**
 * A top-level String constant; publishPicturesContent takes ratio as a Double, so this value
 * cannot be passed through that parameter.
 */
const val defaultRatioType = "default"
