/*
 * Wraps each notice endpoint of NoticeApi in a suspending call that runs the request on
 * Dispatchers.IO and turns the reply into a Result. A reply with code 200 becomes a success, with
 * its data converted to app models. Any other code becomes a failure carrying ResponseServerError
 * with that code and message. Any thrown exception is logged and returned as a failure instead of
 * propagating. The paged queries also tell the caller through emptyCallBack whether the server
 * reported zero items, and call it before the Result is built.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log

import com.seltevo.youni.core.model.notice.ActivityNotice
import com.seltevo.youni.core.model.notice.CommentAtNotice
import com.seltevo.youni.core.model.notice.LikeAndCollectNotice
import com.seltevo.youni.core.model.notice.NewFocusNotice
import com.seltevo.youni.core.model.notice.UnreadNotice
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.net.api.NoticeApi
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.notice.convertToActivityNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.convertToCommentAtNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.convertToLikeAndCollectNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.convertToNewFocusNotice
import com.seltevo.youni.core.net.resp.model.notice.convertToUnreadNotice

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The injected api is the only field, and every method builds its result from a single request, so
 * nothing is kept between calls.
 */
class NoticeDataSourceImpl @Inject constructor(
    private val api: NoticeApi
) : NoticeDataSource {
    override suspend fun queryUnreadNotice(): Result<UnreadNotice> {
        return try {
            // The request runs on the IO dispatcher, so the calling context, such as the main
            // thread, is not blocked. Exceptions thrown inside this block reach the catch below.
            val resp = withContext(Dispatchers.IO) {
                api.queryUnreadNotice()
            }
            Log.d("Api", "Resp OK: $resp")
            // Only 200 counts as success. For example, a reply with code 401 yields
            // ResponseServerError(401, msg), and its data is never read.
            if (resp.code == 200) {
                Result.success(convertToUnreadNotice(resp.data))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (throwable: Throwable) {
            Log.d("Api", "Resp Error", throwable)
            Result.failure(throwable)
        }
    }

    /**
     * Unlike the other methods, this one calls execute() on the returned object and reads the
     * payload through body() instead of receiving the reply directly.
     */
    override suspend fun setNoticeRead(type: Int): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                // execute() runs the request synchronously, which is why it sits inside the IO
                // block rather than on the caller's thread.
                api.setNoticeRead(type).execute()
            }
            // A missing body is reported as a generic server error
            val body = resp.body() ?: return Result.failure(ResponseServerError(-1, "error"))
            Log.d("Api", "Resp OK: $body")
            if (body.code == 200) {
                // The success value is the raw data string from the body, with no conversion.
                Result.success(body.data)
            } else {
                Result.failure(ResponseServerError(body.code, body.msg))
            }
        } catch (throwable: Throwable) {
            Log.d("Api", "Resp Error", throwable)
            Result.failure(throwable)
        }
    }

    override suspend fun queryActivityNotice(
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<ActivityNotice>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryActivityNotice(pageNum, pageSize)
            }
            Log.d("Api", "Resp OK: $resp")
            // The flag is true only when the code is 200 and total is 0. A 200 reply with total 3
            // passes false, and so does a reply with code 500. The flag therefore means empty, not
            // failed.
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            // total is taken from the server as is, not from the list size. A page of 10 items can
            // therefore report a total of 57, which callers can use for paging.
            val data = if (resp.code == 200) {
                Result.success(
                    PageResult(
                        resp.data.total,
                        resp.data.list.map(::convertToActivityNoticeModel)
                    )
                )
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
            data
        } catch (th: Throwable) {
            Log.d("Api", "Resp Error", th)
            // A thrown error still calls the callback with false, so a request that never got a
            // reply is not shown as an empty list.
            emptyCallBack(false)
            Result.failure(th)
        }
    }

    override suspend fun queryLikeAndCollectNotice(
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<LikeAndCollectNotice>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryLikeAndCollectNotice(pageNum, pageSize)
            }
            Log.d("Api", "Resp OK: $resp")
            // Same flow as the activity query: the empty flag is sent first, then 200 replies are
            // mapped with convertToLikeAndCollectNoticeModel.
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            val data = if (resp.code == 200) {
                Result.success(
                    PageResult(
                        resp.data.total,
                        resp.data.list.map(::convertToLikeAndCollectNoticeModel)
                    )
                )
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
            data
        } catch (th: Throwable) {
            Log.d("Api", "Resp Error", th)
            emptyCallBack(false)
            Result.failure(th)
        }
    }

    override suspend fun queryNewFocusNotice(
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<NewFocusNotice>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryNewFocusNotice(pageNum, pageSize)
            }
            Log.d("Api", "Resp OK: $resp")
            // The empty check relies on total, so a 200 reply with total 0 reports empty even if
            // its list is not empty.
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            val data = if (resp.code == 200) {
                Result.success(
                    PageResult(
                        resp.data.total,
                        resp.data.list.map(::convertToNewFocusNotice)
                    )
                )
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
            data
        } catch (th: Throwable) {
            Log.d("Api", "Resp Error", th)
            emptyCallBack(false)
            Result.failure(th)
        }
    }

    override suspend fun queryCommentAtNotice(
        pageNum: Int,
        pageSize: Int,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<CommentAtNotice>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryCommentAtNotice(pageNum, pageSize)
            }
            Log.d("Api", "Resp OK: $resp")
            // Each list entry goes through convertToCommentAtNoticeModel, and the order the server
            // returned is kept.
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            val data = if (resp.code == 200) {
                Result.success(
                    PageResult(
                        resp.data.total,
                        resp.data.list.map(::convertToCommentAtNoticeModel)
                    )
                )
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
            data
        } catch (th: Throwable) {
            Log.d("Api", "Resp Error", th)
            emptyCallBack(false)
            Result.failure(th)
        }
    }

    override suspend fun queryPasscodeVerifyNotice(
        pageNum: Int,
        pageSize: Int,
        startDate: String,
        endDate: String,
        emptyCallBack: (Boolean) -> Unit
    ): Result<PageResult<OpenYPassVerifyPageData>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                // startDate and endDate are forwarded unchanged, and their format is not checked
                // here.
                api.queryPasscodeVerifyNotice(
                    pageNum,
                    pageSize,
                    startDate,
                    endDate
                )
            }
            Log.d("Api", "Resp OK: $resp")
            emptyCallBack(resp.code == 200 && resp.data.total == 0)
            val data = if (resp.code == 200) {
                Result.success(
                    PageResult(
                        resp.data.total,
                        resp.data.list
                    )
                )
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
            data
        } catch (th: Throwable) {
            Log.d("Api", "Resp Error", th)
            // As in the other paged queries, a failure reports false to the callback before the
            // exception is returned.
            emptyCallBack(false)
            Result.failure(th)
        }
    }

}
