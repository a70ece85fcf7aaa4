/*
 * Declares suspend queries for five paged notice lists, one per model type, plus an unread summary
 * and a call that marks a notice type as read. Each call returns a Result, with the paged lists
 * wrapped in PageResult.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.notice.ActivityNotice
import com.seltevo.youni.core.model.notice.CommentAtNotice
import com.seltevo.youni.core.model.notice.LikeAndCollectNotice
import com.seltevo.youni.core.model.notice.NewFocusNotice
import com.seltevo.youni.core.model.notice.UnreadNotice
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result

interface NoticeDataSource {
    /**
     * Each paged query takes a page number, a page size that defaults to 15, and an emptyCallBack
     * that receives a Boolean and defaults to a no-op.
     */
    suspend fun queryNewFocusNotice(
        pageNum: Int, pageSize: Int = 15, emptyCallBack: (Boolean) -> Unit = {}
    ): Result<PageResult<NewFocusNotice>>

    suspend fun queryCommentAtNotice(
        pageNum: Int, pageSize: Int = 15, emptyCallBack: (Boolean) -> Unit = {}
    ): Result<PageResult<CommentAtNotice>>

    suspend fun queryLikeAndCollectNotice(
        pageNum: Int, pageSize: Int = 15, emptyCallBack: (Boolean) -> Unit = {}
    ): Result<PageResult<LikeAndCollectNotice>>

    /**
     * Only this query adds startDate and endDate strings, and both default to empty.
     */
    suspend fun queryPasscodeVerifyNotice(
        pageNum: Int,
        pageSize: Int = 15,
        startDate: String = "",
        endDate: String = "",
        emptyCallBack: (Boolean) -> Unit = {}
    ): Result<PageResult<OpenYPassVerifyPageData>>

    suspend fun queryActivityNotice(
        pageNum: Int, pageSize: Int = 15, emptyCallBack: (Boolean) -> Unit = {}
    ): Result<PageResult<ActivityNotice>>

    suspend fun queryUnreadNotice(): Result<UnreadNotice>
    suspend fun setNoticeRead(type: Int): Result<String>
}
