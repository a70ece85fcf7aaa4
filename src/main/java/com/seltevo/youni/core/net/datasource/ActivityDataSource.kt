/*
 * Declares the suspend contract for activities: paged feeds filtered by college, city, account,
 * process status or keyword, attend and collect toggles, comment listing, posting, liking and
 * deletion, and slide lookups. Every method returns Result, and the paged feeds take a page number
 * and default to 15 items per page.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityComment
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.activity.YouniActivitySlide
import com.seltevo.youni.core.model.activity.YouniActivitySlideType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result

interface ActivityDataSource {

    suspend fun queryOwnerFocusActivity(
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    suspend fun queryRecommendedActivity(
        college: College,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    suspend fun queryCityActivity(
        city: City,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    suspend fun queryCollegeActivity(
        college: College,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    suspend fun queryMyCollectedActivity(
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    /**
     * combineStatus is passed as a raw Int alongside the process status filter, and it has no
     * default, so every caller must supply it.
     */
    suspend fun queryMyAttendedActivity(
        combineStatus: Int,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    suspend fun searchActivity(
        keyWord: String,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    suspend fun queryActivityByAccount(
        account: Account,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<YouniActivity>>

    /**
     * Attending and collecting are single toggle calls: the Boolean chooses between adding and
     * removing the flag for the given activity id, and the result carries a String.
     */
    suspend fun attendActivity(
        activityId: Int,
        isAttend: Boolean
    ): Result<String>

    suspend fun collectActivity(
        activityId: Int,
        isCollect: Boolean
    ): Result<String>

    suspend fun queryActivityById(id: Int): Result<YouniActivity>

    suspend fun queryActivityCommentList(activityId: Int): Result<List<YouniActivityComment>>

    suspend fun likeActivityComment(commentId: Int, isLike: Boolean): Result<String>
    /**
     * Posting a comment yields an Int result, while liking and deleting a comment yield String
     * results.
     */
    suspend fun commentActivity(comment: Comment): Result<Int>
    suspend fun deleteActivityComment(commentId: Int): Result<String>

    /**
     * Every argument has a default, so calling queryActivitySlide() with no arguments asks for 4
     * slides of type Unknown with collegeCode and cityId both 0.
     */
    suspend fun queryActivitySlide(
        slideType: YouniActivitySlideType = YouniActivitySlideType.Unknown,
        collegeCode: Int = 0,
        cityId: Int = 0,
        size: Int = 4,
    ): Result<List<YouniActivitySlide>>
}
