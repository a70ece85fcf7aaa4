/*
 * Builds the paged position list for a position picker, searched by keyword. The Pager's factory
 * makes a fresh CommonPagingSource on each invalidation, and each load asks PositionDataSource for
 * one page of 15. cachedIn keeps loaded pages in viewModelScope, so a collector that resubscribes
 * gets them back without reloading.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.PositionDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class PositionSelectViewModel @Inject constructor(
    private val positionDataSource: PositionDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Held in the ViewModel rather than remembered in the composable, so the list's scroll
     * position outlives recomposition and configuration changes.
     */
    var positionIndexState = LazyListState()

    /**
     * 分页获取职位列表
     */
    fun getPositionListFlow(
        context: Context,
        keyWord: String
    ): Flow<PagingData<Position>> {
        // Each call builds a new Pager with its own cache, so a caller should call it once per
        // keyword and keep the returned flow.
        return Pager(
            config = PagingConfig(pageSize = 15),
            pagingSourceFactory = {
                CommonPagingSource<Position> { page ->
                    positionDataSource.queryPositionList(context, keyWord, page, 15)
                }
            }
        ).flow.cachedIn(viewModelScope)
    }
}
