/*
 * Backs a tabbed search results screen. It reads the keyword and the starting list type from saved
 * navigation state and opens the tab pager on that type's index. It then hands out paging flows
 * for content, activities and accounts. Each getter returns an empty flow when the keyword is
 * blank or its tab is not selected. Otherwise it keeps one flow per list type and keyword in a
 * map, so repeated calls reuse the same pages, which are cached in viewModelScope.
 */
package com.seltevo.youni.activities.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import kotlinx.coroutines.flow.Flow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@OptIn(ExperimentalPagerApi::class)
@HiltViewModel
class SearchResultViewModel @Inject constructor(
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    val accDataSource: AccDataSource,
    val contentDataSource: ContentDataSource,
    val activityDataSource: ActivityDataSource,
    savedStateHandle: SavedStateHandle,

    ) : ViewModel() {
    var defaultKeyword: String
    val searchListType: SearchListType
    val searchTabPagerState: PagerState

    /**
     * Both saved-state entries must be present, because the !! operators throw a
     * NullPointerException if the screen was opened without them.
     */
    init {
        val keyWord = savedStateHandle.get<String>("KEY_SEARCH_KEYWORD")
        defaultKeyword = keyWord!!
        searchListType = savedStateHandle["KEY_SEARCH_LIST_TYPE"]!!
        // The initial page is the list type's pagerIndex, so the screen first shows the tab that
        // matches the requested type.
        searchTabPagerState = PagerState(searchListType.pagerIndex)
    }

    /**
     * Keys are only ever added here, so the map grows by one entry for each distinct keyword
     * searched in this tab.
     */
    private val searchContentListFlowMap = mutableMapOf<String, Flow<PagingData<Content>>>()
    fun getContentListFlow(
        tabSelected: Boolean,
        keyWord: String
    ): Flow<PagingData<Content>> {
        // A new empty pager is built on every call and is never stored, so each blank or
        // unselected call gets a distinct flow.
        val emptyFlow: Flow<PagingData<Content>> =
            Pager<Int, Content>(PagingConfig(pageSize = 15),
                pagingSourceFactory = { EmptyPagingSource() }).flow.cachedIn(viewModelScope)
        // A keyword made only of whitespace, such as "  ", also counts as blank and yields the
        // empty flow.
        if (keyWord.isBlank() || !tabSelected) {
            return emptyFlow
        }
        // The key joins the list type's string form and the raw keyword, so "cat" and "cat " are
        // cached as separate searches.
        val key = SearchListType.Content.toString() + "_" + keyWord
        if (searchContentListFlowMap.containsKey(key)) {
            return searchContentListFlowMap[key]!!
        } else {
            // The factory creates a new CommonPagingSource on each invalidation, and each one
            // calls searchContent with the captured keyword and the requested page number.
            val source = Pager(
                PagingConfig(pageSize = 15),
                pagingSourceFactory = {
                    CommonPagingSource { pageNumber -> // with query
                        contentDataSource.searchContent(keyWord, pageNumber)
                    }
                }).flow.cachedIn(viewModelScope)
            searchContentListFlowMap[key] = source
            return source
        }
    }

    private val searchActivityListFlowMap = mutableMapOf<String, Flow<PagingData<YouniActivity>>>()
    /**
     * Follows the same blank check, key scheme and caching as the content getter, but calls
     * searchActivity.
     */
    fun getActivityListFlow(
        tabSelected: Boolean,
        keyWord: String
    ): Flow<PagingData<YouniActivity>> {
        val emptyFlow = Pager<Int, YouniActivity>(
            PagingConfig(pageSize = 15),
            pagingSourceFactory = { EmptyPagingSource() }).flow.cachedIn(viewModelScope)
        if (keyWord.isBlank() || !tabSelected) {
            return emptyFlow
        }
        val key = SearchListType.Activity.toString() + "_" + keyWord
        if (searchActivityListFlowMap.containsKey(key)) {
            return searchActivityListFlowMap[key]!!
        } else {
            val source = Pager(
                PagingConfig(pageSize = 15),
                pagingSourceFactory = {
                    CommonPagingSource { pageNumber -> // with query
                        activityDataSource.searchActivity(keyWord, pageNumber)
                    }
                }
            ).flow.cachedIn(viewModelScope)
            searchActivityListFlowMap[key] = source
            return source
        }
    }

    private val searchAccountListFlowMap =
        mutableMapOf<String, Flow<PagingData<AccountInfo>>>()

    /**
     * The searchListType parameter shadows the property of the same name, and the key uses the
     * parameter. Because of this, NormalUser and OrgAndBus results for the same keyword are cached
     * under different keys.
     */
    fun getAccountListFlow(
        tabSelected: Boolean,
        searchListType: SearchListType,
        keyWord: String
    ):
            Flow<PagingData<AccountInfo>> {
        val emptyFlow = Pager<Int, AccountInfo>(
            PagingConfig(pageSize = 15),
            pagingSourceFactory = { EmptyPagingSource() }).flow.cachedIn(viewModelScope)
        if (keyWord.isBlank() || !tabSelected) {
            return emptyFlow
        }
        val key = "${searchListType.toString()}_$keyWord"
        if (searchAccountListFlowMap.containsKey(key)) {
            return searchAccountListFlowMap[key]!!
        } else {
            val flow = if (searchListType == SearchListType.NormalUser) {
                Pager(
                    PagingConfig(pageSize = 15),
                    pagingSourceFactory = {
                        CommonPagingSource { pageNumber ->
                            accDataSource.searchUser(keyWord, pageNumber)
                        }
                    }).flow.cachedIn(viewModelScope)
            } else if (searchListType == SearchListType.OrgAndBus) {
                Pager(
                    PagingConfig(pageSize = 15),
                    pagingSourceFactory = {
                        CommonPagingSource { pageNumber ->
                            accDataSource.searchOrgAndBus(keyWord, pageNumber)
                        }
                    }).flow.cachedIn(viewModelScope)
            } else {
                // Any other list type gets this empty flow, which is stored under its key. Later
                // calls with that type and keyword then return this same empty flow instead of a
                // new one.
                emptyFlow
            }
            searchAccountListFlowMap[key] = flow
            return flow
        }
    }
}
