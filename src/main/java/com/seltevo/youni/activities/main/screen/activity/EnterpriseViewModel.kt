/*
 * Supplies a paged list of enterprise accounts for the city stored in the saved state, loading
 * each page through the account data source and caching the pages for as long as the ViewModel
 * lives.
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
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class EnterpriseViewModel @Inject constructor(
    private val accDataSource: AccDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    /**
     * Read once at construction; it is null if the key is absent, and is passed to the query
     * unchanged.
     */
    val city = savedStateHandle.get<City>(KEY_ENTERPRISE_CITY)

    private val _enterpriseListData: Flow<PagingData<AccountInfo>> = Pager(
        PagingConfig(pageSize = 15)
    ) {
        CommonPagingSource {
            // The lambda's argument comes from CommonPagingSource and is passed straight through
            // to the query.
            accDataSource.queryEnterpriseByCity(city, it)
        }
    }.flow.cachedIn(viewModelScope)

    /**
     * Every caller gets the same cached flow, so pages already loaded are not fetched again.
     */
    val enterpriseListData get() = _enterpriseListData
}
