/*
 * Keeps the blocked-account list for the blacklist screen in a StateFlow and loads it on creation
 * and on each later queryBlackList call. Each query runs on the IO dispatcher in viewModelScope.
 * Success replaces the whole list, and failure keeps the old one.
 */
package com.seltevo.youni.activities.setting.privacySetting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class BlackListViewModel @Inject constructor(
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    //黑名单列表
    private val _blackList = MutableStateFlow<List<AccountInfo>>(emptyList())
    /**
     * Read-only view, so only this class can change the list.
     */
    val blackList: StateFlow<List<AccountInfo>> = _blackList

    init {
        // Loads with the default filter, so the screen has data before any search.
        queryBlackList()
    }

    /**
     * 搜索我的黑名单
     */
    fun queryBlackList(subName: String = "") = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when (val result = blackDataSource.queryMyBlackByAccType(subName = subName)) {
                is Success -> {
                    // Setting the value from the IO thread sends the new list to every collector.
                    _blackList.value = result.data
                }
                is Failure -> {

                }
            }
        }
    }
}
