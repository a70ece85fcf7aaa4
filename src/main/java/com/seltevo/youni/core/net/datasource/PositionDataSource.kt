/*
 * Declares a keyword place search that needs an Android Context and returns Positions in a
 * PageResult, with a default page size of 15.
 */
package com.seltevo.youni.core.net.datasource

import android.content.Context

import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result

interface PositionDataSource {
    suspend fun queryPositionList(
        context: Context,
        keyWord: String,
        pageNum: Int,
        pageSize: Int = 15
    ): Result<PageResult<Position>>
}
