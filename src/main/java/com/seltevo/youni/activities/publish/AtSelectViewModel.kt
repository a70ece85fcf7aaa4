package com.seltevo.youni.activities.publish

import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class AtSelectViewModel @Inject constructor(
    val focusDataSource: FocusDataSource,savedStateHandle: SavedStateHandle
) : ViewModel() {
    var accountIndexState = LazyListState()
    /**
     * Throws if the screen was opened without a "KEY_AT_SELECTED" array. The selection is read
     * once, when the ViewModel is created; an array that went through a Parcel comes back as
     * Parcelable[], so each item is cast to At.
     */
    val oriAtList = savedStateHandle.get<Array<Parcelable>>("KEY_AT_SELECTED")!!.map { it as At }
    /**
     * Each call builds a new Pager cached in viewModelScope, so each keyword starts its own paged
     * query.
     */
    fun getAccountListFlow(keyWord: String): Flow<PagingData<AccountInfo>> {
        return Pager(
            config = PagingConfig(
                pageSize = 15
            ),

            ) {
            CommonPagingSource {
                // The limit of 15 matches pageSize.
                focusDataSource.queryFocusByAccType(
                    0,
                    AccountType.Unknown.getType(AccountType.Unknown),
                    0,
                    -1,
                    keyWord,
                    it,
                    15,
                    false,
                    true,
                )
            }
        }.flow.cachedIn(viewModelScope)
    }
}
