/*
 * Supplies paged activity lists for the user's activity tabs by building one Pager per list type,
 * each loading pages of 15 through CommonPagingSource over an ActivityDataSource query. Each flow
 * is cached in viewModelScope and stored in a map by list type, so repeated requests for a tab
 * share one flow and its loaded pages. Until a tab is clicked, a fresh empty pager is returned and
 * nothing is stored.
 */
package com.seltevo.youni.activities.main.screen.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.Flow

import javax.inject.Inject

@HiltViewModel
class MineActivityViewModel @Inject constructor(
    val activityDataSource: ActivityDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Held in the ViewModel, so the selected tab page outlives the composables that read it; a
     * default PagerState starts at page 0.
     */
    val mineActivityTabPagerState = PagerState()
    // Paging flows already built, keyed by list type, so each tab reuses its cached data
    private val activityFlowMap: MutableMap<String, Flow<PagingData<YouniActivity>>> =
        mutableMapOf()
    /**
     * Returns an empty flow when tabClicked is false, otherwise the stored flow for the type,
     * building and storing it on first request.
     */
    fun getActivityListFlow(
        tabClicked: Boolean,
        activityListType: MineActivityListType
    ): Flow<PagingData<YouniActivity>> {
        // The empty pager is never put in the map, so a call with (false, Past) followed by (true,
        // Past) still builds the real Past list, and a second (true, Past) returns that same
        // stored flow.
        if (tabClicked.not()) {
            return Pager(
                config = PagingConfig(15),
                pagingSourceFactory = { EmptyPagingSource<YouniActivity>() },
            ).flow.cachedIn(viewModelScope)
        } else {
            return if (activityFlowMap.containsKey(activityListType.toString())) {
                // The non-null assertion holds because the key was just found and only built flows
                // are ever stored.
                activityFlowMap[activityListType.toString()]!!
            } else {
                // Used as an expression, this when must cover every list type, so a new type needs
                // its own branch here.
                val flow = when (activityListType) {
                    MineActivityListType.Collected -> {
                        // The factory builds a new CommonPagingSource on each invalidation, and
                        // each load passes the current page number to the query.
                        Pager(
                            config = PagingConfig(15),
                            pagingSourceFactory = {
                                CommonPagingSource { currentPage ->
                                    activityDataSource.queryMyCollectedActivity(
                                        processStatus = YouniActivityProcessStatus.Unknown,
                                        pageNum = currentPage
                                    )
                                }
                            },
                        ).flow.cachedIn(viewModelScope)
                    }
                    // Past and StartSoon use the same attended-activity query and differ only in
                    // combineStatus, 1 here and 0 below.
                    MineActivityListType.Past -> {
                        Pager(
                            config = PagingConfig(15),
                            pagingSourceFactory = {
                                CommonPagingSource { currentPage ->
                                    activityDataSource.queryMyAttendedActivity(
                                        combineStatus = 1,
                                        processStatus = YouniActivityProcessStatus.Unknown,
                                        pageNum = currentPage
                                    )
                                }
                            },
                        ).flow.cachedIn(viewModelScope)
                    }
                    MineActivityListType.StartSoon -> {
                        Pager(
                            config = PagingConfig(15),
                            pagingSourceFactory = {
                                CommonPagingSource { currentPage ->
                                    activityDataSource.queryMyAttendedActivity(
                                        combineStatus = 0,
                                        processStatus = YouniActivityProcessStatus.Unknown,
                                        pageNum = currentPage
                                    )
                                }
                            },
                        ).flow.cachedIn(viewModelScope)
                    }
                }
                // Storing before returning lets the next call for this type skip construction and
                // reuse the pages cached in viewModelScope.
                activityFlowMap[activityListType.toString()] = flow
                return flow
            }
        }
    }
}
