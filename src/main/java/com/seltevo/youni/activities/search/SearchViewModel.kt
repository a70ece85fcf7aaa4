/*
 * Holds search screen state: the keyword and list type read from SavedStateHandle, search history
 * loaded from and saved to SpUtilsMMKV, and a hot-search list fetched once at construction and
 * exposed read-only as a StateFlow.
 */
package com.seltevo.youni.activities.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.content.ContentSearchStatics
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SearchViewModel @Inject constructor(
    val contentDataSource: ContentDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Both saved-state keys must be present, or the !! throws during construction.
     */
    var defaultKeyword = savedStateHandle.get<String>("KEY_SEARCH_KEYWORD")!!

    val searchListType: SearchListType = savedStateHandle["KEY_SEARCH_LIST_TYPE"]!!

    var searchHistoryList: List<String> = emptyList()

    private val _hotSearchStatic = MutableStateFlow<List<ContentSearchStatics>>(emptyList())
    val hotSearchStatic: StateFlow<List<ContentSearchStatics>>
        get() = _hotSearchStatic

    init {
        // A null read means no stored history yet and becomes an empty list.
        searchHistoryList = SpUtilsMMKV.getStringList("SEARCH_HISTORY") ?: emptyList()
        queryHotSearchStatic()
    }

    private fun queryHotSearchStatic() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher; on Failure the flow keeps its previous value, which
            // starts as an empty list.
            when (val contentSearchStatics = contentDataSource.queryHotContentSearch()) {
                is Success -> {
                    _hotSearchStatic.value = contentSearchStatics.data
                }
                is Failure -> {

                }
            }
        }
    }

    fun saveSearchHistoryList(newHistory: List<String>) {
        // Updates the in-memory copy and persists it under the key that init reads, so a later
        // instance starts with this list.
        searchHistoryList = newHistory
        SpUtilsMMKV.put("SEARCH_HISTORY", newHistory)
    }

}
