/*
 * Supplies a paged, cached stream of popular accounts for one college; the college comes from
 * saved navigation state, and each page is fetched through the account data source.
 */
package com.seltevo.youni.activities.main.screen.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class PopularityViewModel @Inject constructor(
    private val accDataSource: AccDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The !! throws when the key is absent, so this screen must always be opened with a college
     * argument.
     */
    val college = savedStateHandle.get<College>(KEY_POPULARITY_COLLEGE)!!

    /**
     * The factory builds a new paging source each time paging needs one, and cachedIn keeps loaded
     * pages shared among collectors until the view model is cleared.
     */
    private val _popularListData = Pager(
        config = PagingConfig(pageSize = 15),
        pagingSourceFactory = {
            CommonPagingSource {
                accDataSource.queryCollegeHotUsers(college, it)
            }
        }
    ).flow.cachedIn(viewModelScope)

    val popularListData: Flow<PagingData<AccountInfo>>
        get() = _popularListData
}
