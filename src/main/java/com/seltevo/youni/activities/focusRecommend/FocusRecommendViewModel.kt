/*
 * Loads the accounts recommended for following and publishes them through a read-only StateFlow
 * that starts as an empty list. The first fetch starts from init, and callers can run it again
 * through getRecommendAccountList. Each fetch asks focusDataSource for recommendAccountCount users
 * on the IO dispatcher and replaces the list only on Success, so a Failure keeps whatever list was
 * shown before.
 */
package com.seltevo.youni.activities.focusRecommend

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Count passed to queryRecommendUsers on every fetch.
 */
private const val recommendAccountCount = 50

@HiltViewModel
class FocusRecommendViewModel @Inject constructor(
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _recommendAccountList = MutableStateFlow<List<RecommendAccountInfo>>(listOf())

    /**
     * Read-only view, so only this class can write to the list.
     */
    val recommendAccountList: StateFlow<List<RecommendAccountInfo>> get() = _recommendAccountList

    init {
        getRecommendAccountList()
    }

    /**
     * The recommendAccountList property already compiles to a JVM getter named
     * getRecommendAccountList, so the function needs another JVM name to avoid a platform
     * declaration clash.
     */
    @JvmName("getRecommendAccountList_2")
    fun getRecommendAccountList(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val recommendAccountListResult =
                focusDataSource.queryRecommendUsers(recommendAccountCount)
            if (recommendAccountListResult is Success) {
                // A StateFlow value may be set from any thread, so the result is stored without
                // switching back to the main dispatcher.
                _recommendAccountList.value = recommendAccountListResult.data
            } else if (recommendAccountListResult is Failure) {
                // a failed query leaves the list as it is
            }
        }
    }
}
