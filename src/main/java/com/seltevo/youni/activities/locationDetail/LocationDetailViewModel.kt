/*
 * Reads a location from saved state and exposes a paged stream of content near it. The Pager
 * builds a new CommonPagingSource whenever paging asks for one, and each source calls
 * queryContentByLongitudeAndLatitude with the requested page number. cachedIn keeps loaded pages
 * for the life of the ViewModel, so collectors share them.
 */
package com.seltevo.youni.activities.locationDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seltevo.youni.core.model.base.Lbs
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class LocationDetailViewModel @Inject constructor(
    val contentDataSource: ContentDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The !! throws while the ViewModel is built if saved state has no Lbs under "KEY_LBS_INFO",
     * so the screen must be opened with that entry.
     */
    val lbs: Lbs = savedStateHandle.get<Lbs>("KEY_LBS_INFO")!!

    /**
     * lbs is read once at construction, so every page of every source queries the same
     * coordinates.
     */
    val locationDetailContentListData: Flow<PagingData<Content>> = Pager(
        config = PagingConfig(pageSize = 15),
        pagingSourceFactory = {
            CommonPagingSource(
                block = { page ->
                    contentDataSource.queryContentByLongitudeAndLatitude(
                        longitude = lbs.longitude,
                        latitude = lbs.latitude,
                        pageNum = page
                    )
                }
            )
        })
        .flow
        .cachedIn(viewModelScope)
}
