/*
 * Builds, for each search keyword, a paged stream of labels whose pages come from
 * ContentDataSource.queryLabelContains, and holds the list scroll state for the screen. Each call
 * creates its own Pager, and cachedIn keeps that stream's loaded pages in viewModelScope until the
 * view model is cleared.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class LabelSelectViewModel @Inject constructor(
    val contentDataSource: ContentDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Kept in the view model so the list scroll position survives configuration changes and
     * keyword changes alike.
     */
    var labelIndexState: LazyListState = LazyListState()

    fun getLabelListFlow(keyWord: String): Flow<PagingData<Label>> {
        // The page size of 15 given to PagingConfig matches the page length requested from the
        // data source for each pageIndex.
        return Pager(
            config = PagingConfig(pageSize = 15),
            pagingSourceFactory = {
                CommonPagingSource { pageIndex ->
                    contentDataSource.queryLabelContains(
                        keyWord, pageIndex, 15, true
                    )
                }
            }

        ).flow.cachedIn(viewModelScope)
    }


}
