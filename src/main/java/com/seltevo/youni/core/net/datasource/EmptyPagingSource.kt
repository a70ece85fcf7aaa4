/*
 * Gives Paging a source that always loads an empty page with no next key, so any list it backs
 * ends after its first load.
 */
package com.seltevo.youni.core.net.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState

class EmptyPagingSource<T : Any> : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val nextPageNum = params.key ?: 1

        return LoadResult.Page(
            data = listOf(),
            prevKey = if (nextPageNum == 1) null else nextPageNum - 1,
            nextKey = null
        )
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }
}
