/*
 * Adapts a page-numbered request into a Paging source. load passes block the page number, using 1
 * when there is no key, and turns a Success into a page and a Failure or thrown Exception into
 * LoadResult.Error. The next key assumes COMMON_PAGE_SIZE items per page: with total 40, page 2
 * (30 items) gets key 3 and page 3 (45) gets none.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.base.Success

class CommonPagingSource<T : Any>(
    private val block: suspend (page: Int) -> Result<PageResult<T>>
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val currentPage = params.key ?: 1
        return try {
            val result = block(currentPage)
            when (result) {
                is Success -> {
                    // params.loadSize is only logged, so block must return COMMON_PAGE_SIZE items
                    // per page for the next key to be right.
                    Log.d("PagingSource", "loadSize ${params.loadSize}")
                    val total = result.data.total
                    LoadResult.Page(
                        data = result.data.list,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        // 已加载条数未达到总数时才有下一页
                        nextKey = if (currentPage * COMMON_PAGE_SIZE < total) currentPage + 1 else null
                    )
                }
                is Failure -> {
                    LoadResult.Error(result.error)
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }
}
