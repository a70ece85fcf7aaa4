/*
 * Loads statistics for one label into a state flow and exposes two paged content lists for that
 * label. The label name is read from saved state. The init block starts the statistics request at
 * once, moving state through Loading to Success or Error. The two Pager flows differ only in the
 * orderBy value sent to the data source, and both are cached in viewModelScope.
 */
package com.seltevo.youni.activities.labelDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.ContentDataSource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@HiltViewModel
class LabelDetailViewModel @Inject constructor(
    val contentDataSource: ContentDataSource,
    savedStateHandle: SavedStateHandle,
    ) : ViewModel() {
    /**
     * The !! throws during construction if the saved state has no KEY_LABEL_NAME entry.
     */
    val labelName = savedStateHandle.get<String>("KEY_LABEL_NAME")!!
    private val _state = MutableStateFlow<LabelDetailState>(LabelDetailState.Uninitialized)
    val state : StateFlow<LabelDetailState> get() = _state

   /**
    * Kotlin runs initializers in textual order, so this block must stay below labelName and
    * _state. When it runs, tabPagerState and the paging flows are not yet set.
    */
   init {
        getLabelStaticsData()
    }

    /**
     * Starts on tab 0 and lives as long as the ViewModel.
     */
    val tabPagerState = PagerState(0)

    /**
     * Pages hold 15 items, and the page index goes straight to queryContentByLabel. cachedIn keeps
     * loaded pages across re-collection within viewModelScope.
     */
    private val _labelDetailLatestContentListData: Flow<PagingData<Content>> =
        Pager(PagingConfig(pageSize = 15)) {
            CommonPagingSource() {
                    page: Int -> contentDataSource.queryContentByLabel(labelName,pageNum = page,orderBy = 0)
            }
        }.flow.cachedIn(viewModelScope)

    private val _labelDetailHottestContentListData: Flow<PagingData<Content>> =
        Pager(PagingConfig(pageSize = 15)) {
            CommonPagingSource() {
                    page: Int -> contentDataSource.queryContentByLabel(labelName,pageNum = page,orderBy = 1)
            }
        }.flow.cachedIn(viewModelScope)


    val labelDetailLatestContentListData get() = _labelDetailLatestContentListData
    val labelDetailHottestContentListData get() = _labelDetailHottestContentListData



    /**
     * The data taken from the prior state is kept in Loading and Error, so on the first call it
     * comes from Uninitialized. Success replaces it with the response data.
     */
    private fun getLabelStaticsData(): Job = viewModelScope.launch {
        val labelDetail = _state.value.staticsData()
        _state.value = LabelDetailState.Loading(labelDetail)
        val response = contentDataSource.queryLabelDetail(labelName)
        when (response) {
            is Success -> _state.value = LabelDetailState.Success(response.data)
            is Failure -> _state.value = LabelDetailState.Error(
                labelDetail,
                response.error
            )
        }
    }

}
