/*
 * Fetches activities, their comments and slides through ActivityApi and sends attend, collect,
 * like, comment and delete actions, turning every reply into a Result. Paged lists all go through
 * queryPage, which awaits a suspending API call and converts each NetworkYouniActivityModel.
 * Actions whose API returns a retrofit Call go through post, which executes it and applies a
 * converter to the body's data. The single activity, comment list and slide queries repeat
 * queryPage's steps inline with their own converters. Every path runs inside suspendCatching and
 * logs the parsed response. A body code other than 200 becomes ResponseServerError with that code
 * and message.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityComment
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.activity.YouniActivitySlide
import com.seltevo.youni.core.model.activity.YouniActivitySlideType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.net.api.ActivityApi
import com.seltevo.youni.core.net.api.CommentActivityRequest
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.resp.BaseResponse
import com.seltevo.youni.core.net.resp.PageResponse
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.NetworkAt
import com.seltevo.youni.core.net.resp.model.activity.NetworkYouniActivityModel
import com.seltevo.youni.core.net.resp.model.activity.convertToYouniActivity
import com.seltevo.youni.core.net.resp.model.activity.convertToYouniActivityComment
import com.seltevo.youni.core.net.resp.model.activity.convertToYouniActivitySlide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import javax.inject.Inject

/**
 * Same rules as ContentDataSourceImpl: calls run on Dispatchers.IO, only a body code of 200 is a
 * success, Booleans go out as 1/0 and enums through their getType.
 */
class ActivityDataSourceImpl @Inject constructor(
    private val api: ActivityApi,
) : ActivityDataSource {

    /**
     * Encodes processStatus as the server's number. getType is called on the Unknown constant only
     * because it is an instance method that takes the status as its argument.
     */
    private fun status(processStatus: YouniActivityProcessStatus) =
        YouniActivityProcessStatus.Unknown.getType(processStatus)

    /**
     * The query runs on Dispatchers.IO so a blocking call stays off the caller's thread. The page
     * keeps the server's total and converts the list item by item, so an empty list still carries
     * the total.
     */
    private suspend fun queryPage(
        query: suspend () -> BaseResponse<PageResponse<NetworkYouniActivityModel>>
    ): Result<PageResult<YouniActivity>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) { query() }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(PageResult(resp.data.total, resp.data.list.map { convertToYouniActivity(it) }))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Takes a Call that has not been executed yet and runs it with the blocking execute on
     * Dispatchers.IO. Retrofit gives a null body for a non-2xx HTTP status or an empty reply, and
     * that returns failure with code -1 and message "error" before anything is logged.
     */
    private suspend fun <T, R> post(call: Call<BaseResponse<T>>, convert: (T) -> R): Result<R> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) {
                call.execute()
            }.body() ?: return failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $resp")
            // convert runs only on code 200. The String actions pass the data through, and
            // commentActivity takes the new comment's id from it.
            if (resp.code == 200) {
                success(convert(resp.data))
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    override suspend fun queryOwnerFocusActivity(pageNum: Int, pageSize: Int) =
        queryPage { api.queryOwnerFocusActivity(pageNum, pageSize) }

    override suspend fun queryRecommendedActivity(college: College, pageNum: Int, pageSize: Int) =
        queryPage { api.queryRecommendedActivity(college.collegeName, college.collegeCode, pageNum, pageSize) }

    override suspend fun queryCityActivity(
        city: City,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int
    ) = queryPage { api.queryCityActivity(city.cityName, city.cityId, status(processStatus), pageNum, pageSize) }

    override suspend fun queryCollegeActivity(
        college: College,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int
    ) = queryPage {
        api.queryCollegeActivity(college.collegeName, college.collegeCode, status(processStatus), pageNum, pageSize)
    }

    override suspend fun queryMyCollectedActivity(
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int
    ) = queryPage { api.queryMyCollectedActivity(status(processStatus), pageNum, pageSize) }

    /**
     * combineStatus goes out as given; only processStatus is encoded.
     */
    override suspend fun queryMyAttendedActivity(
        combineStatus: Int,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int
    ) = queryPage { api.queryMyAttendedActivity(combineStatus, status(processStatus), pageNum, pageSize) }

    override suspend fun searchActivity(keyWord: String, pageNum: Int, pageSize: Int) =
        queryPage { api.searchActivity(keyWord, pageNum, pageSize) }

    override suspend fun queryActivityByAccount(
        account: Account,
        processStatus: YouniActivityProcessStatus,
        pageNum: Int,
        pageSize: Int
    ) = queryPage {
        // The account is sent as its numeric type and relatedId; accId is not part of this query.
        api.queryActivityByAccount(
            AccountType.Unknown.getType(account.accType), account.relatedId, status(processStatus), pageNum, pageSize
        )
    }

    override suspend fun attendActivity(activityId: Int, isAttend: Boolean): Result<String> =
        post(api.attendActivity(activityId, if (isAttend) 1 else 0)) { it }

    override suspend fun collectActivity(activityId: Int, isCollect: Boolean): Result<String> =
        post(api.collectActivity(activityId, if (isCollect) 1 else 0)) { it }

    /**
     * Same steps as queryPage, but for one activity, with the data converted as a single model.
     */
    override suspend fun queryActivityById(id: Int): Result<YouniActivity> = suspendCatching {
        val resp = withContext(Dispatchers.IO) { api.queryActivityById(id) }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(convertToYouniActivity(resp.data))
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }

    /**
     * Not paged: every comment in the reply is converted.
     */
    override suspend fun queryActivityCommentList(activityId: Int): Result<List<YouniActivityComment>> =
        suspendCatching {
            val resp = withContext(Dispatchers.IO) { api.queryActivityCommentList(activityId) }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                success(resp.data.map { convertToYouniActivityComment(it) })
            } else {
                failure(ResponseServerError(resp.code, resp.msg))
            }
        }

    override suspend fun likeActivityComment(commentId: Int, isLike: Boolean): Result<String> =
        post(api.likeActivityComment(commentId, if (isLike) 1 else 0)) { it }

    /**
     * Each mention becomes a NetworkAt holding the mentioned account's id, numeric type and
     * relatedId plus the display name, in the order of comment.ats.
     */
    override suspend fun commentActivity(comment: Comment): Result<Int> = post(
        api.commentActivity(
            CommentActivityRequest(
                comment.entityId, comment.replyCommentId, comment.parentCommentId, comment.comment,
                comment.ats.map { NetworkAt(it.account.accId, AccountType.Unknown.getType(it.account.accType), it.account.relatedId, it.name) }
            )
        )
    ) { it.commentId }

    override suspend fun deleteActivityComment(commentId: Int): Result<String> =
        post(api.deleteActivityComment(commentId)) { it }

    /**
     * Only slideType is encoded; collegeCode, cityId and size go to the server unchanged.
     */
    override suspend fun queryActivitySlide(
        slideType: YouniActivitySlideType,
        collegeCode: Int,
        cityId: Int,
        size: Int
    ): Result<List<YouniActivitySlide>> = suspendCatching {
        val resp = withContext(Dispatchers.IO) {
            api.queryActivitySlide(YouniActivitySlideType.Unknown.getType(slideType), collegeCode, cityId, size)
        }
        Log.d("Api", "Resp OK: $resp")
        if (resp.code == 200) {
            success(resp.data.map { convertToYouniActivitySlide(it) })
        } else {
            failure(ResponseServerError(resp.code, resp.msg))
        }
    }
}
