/*
 * Holds the college passed in by OrganizationActivity and builds a cached paging flow of its
 * organizations' accounts, fetched through AccDataSource. The focus and black data sources are
 * exposed for the list rows.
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
class OrganizationViewModel @Inject constructor(
    private val accDataSource: AccDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws IllegalStateException at construction if the extra is missing, so the activity must
     * be started with createOrganizationActivityIntent.
     */
    val college: College = checkNotNull(savedStateHandle[KEY_ORGANIZATION_COLLEGE])

    private var _organizationListData: Flow<PagingData<AccountInfo>>

    val organizationListData: Flow<PagingData<AccountInfo>> get() = _organizationListData

    init {
        // Pages hold 15 items. The factory makes a fresh CommonPagingSource each time paging needs
        // one, such as on refresh, and each page load queries by this college.
        _organizationListData = Pager(
            PagingConfig(15),
            pagingSourceFactory = {
                CommonPagingSource {
                    accDataSource.queryOrganizationByCollege(college, it)
                }
            }
        ).flow.cachedIn(viewModelScope)
    }
}
