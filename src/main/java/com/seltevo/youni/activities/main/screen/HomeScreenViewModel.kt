/*
 * Holds the home screen's state across its three sub screens: pager and list scroll states, the
 * college selection, recommended tags and accounts, and paged content flows. Tags and accounts
 * load on construction in viewModelScope on the IO dispatcher and are exposed as StateFlows, and a
 * Failure leaves the previous value in place. Paged flows are built with Pager and
 * cachedIn(viewModelScope) and kept in maps keyed by tag, or by college code plus recommend type,
 * so repeated calls get the same flow back. The selected college is kept in MMKV, falls back to
 * the account's own college, and is sent to the server only when the account has none.
 */
package com.seltevo.youni.activities.main.screen

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.local.PositionUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Number of recommended users asked for in each loadRecommendAccountList request.
 */
private const val recommendAccountCount = 10

@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    val contentDataSource: ContentDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    val infoAndPolicyDataSource: InfoAndPolicyDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    var collegePageLatestTabClicked = false
    /**
     * Set to true by onResumeNetContentDataSource and not reset anywhere in this class.
     */
    var collegePageSelected = false

    /**
     * The home sub screen shown, set as the home pager's page changes.
     */
    var curSubScreen = HomeScreenSubScreen.SUB_SCREEN_FIND

    /**
     * In the home pager's page order.
     */
    enum class HomeScreenSubScreen { SUB_SCREEN_FOCUS, SUB_SCREEN_FIND, SUB_SCREEN_COLLEGE }

    /**
     * A college tab is shown: the college content flows come into use; with refresh the cached
     * ones are dropped, so that they load anew.
     */
    fun onResumeNetContentDataSource(refresh: Boolean) {
        collegePageSelected = true
        if (refresh) collegeFlowMap.clear()
    }
    /**
     * Called by syncSelectedCollege with the chosen college; it does nothing until a screen
     * assigns its own callback.
     */
    var updateSelectedCollege: (College) -> Unit = {}

    /**
     * The home pager starts on page 1, which is SUB_SCREEN_FIND in enum order and matches
     * curSubScreen's default.
     */
    @ExperimentalPagerApi
    val homeTabPagerState = PagerState(1)
    @ExperimentalPagerApi
    val recommendTagPagerState = PagerState(0)
    @ExperimentalPagerApi
    val collegeTabPagerState = PagerState(0)

    /**
     * Saves the stored or own college again and passes it to updateSelectedCollege; it does
     * nothing when neither exists.
     */
    fun syncSelectedCollege() {
        val requestSelectedCollege = getSelectedCollege()
        if (requestSelectedCollege != null) {
            saveSelectedCollege(requestSelectedCollege)
            updateSelectedCollege(requestSelectedCollege)
        }
    }

    /**
     * Returns the college stored under the home screen key, otherwise the account's own college;
     * the result is null when neither is found.
     */
    fun getSelectedCollege(): College? {
        return SpUtilsMMKV.mmkv?.decodeParcelable(
            "HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE",
            College::class.java
        ) ?: getSelfCollege()
    }

    /**
     * Decodes the cached account details; the result is null when MMKV or the entry is missing.
     */
    fun getSelfAccountDetailInfo() = SpUtilsMMKV.mmkv?.decodeParcelable(
        "ACCOUNT_DETAIL_INFO",
        AccountDetailInfo::class.java
    )

    // A college code of 0 means the account has no college set
    private fun getSelfCollege() = getSelfAccountDetailInfo()?.college
        ?.let { if (it.collegeCode == 0) null else it }

    private val _recommendedContentTag =
        MutableStateFlow(emptyList<String>())
    private val _recommendAccountList =
        MutableStateFlow(emptyList<RecommendAccountInfo>())
    val recommendedContentTag: StateFlow<List<String>> = _recommendedContentTag
    val recommendAccountList: StateFlow<List<RecommendAccountInfo>> = _recommendAccountList

    /**
     * Both loads start at construction, each in its own coroutine, so neither waits for the other.
     */
    init {
        loadRecommendedContentTag()
        loadRecommendAccountList()
    }

    /**
     * A Failure is ignored, so the tags keep their last value, which starts as an empty list.
     */
    private fun loadRecommendedContentTag() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when (val result = contentDataSource.queryRecommendedContentTag()) {
                is Success -> {
                    _recommendedContentTag.value = result.data
                }
                is Failure -> {
                }
            }
        }
    }

    /**
     * Public so the focus refresh actions can reload it. Each call launches a new request, and on
     * Failure the old list stays.
     */
    fun loadRecommendAccountList() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when (val result = focusDataSource.queryRecommendUsers(recommendAccountCount)) {
                is Success -> {
                    _recommendAccountList.value = result.data
                }
                is Failure -> {
                }
            }
        }
    }

    /**
     * The focus list's scroll state lives here so it outlives composition, and
     * focusListSwipeRefresh can reset it to the top.
     */
    val focusMixedContentIndexState = LazyListState()

    /**
     * Holds one cached paging flow per recommend tag; no entry is removed anywhere in this class.
     */
    private val tagFlowMap = mutableMapOf<String, Flow<PagingData<Content>>>()

    /**
     * Returns the cached flow for the tag, or builds one with 15-item pages. The location is read
     * inside the CommonPagingSource lambda, and 0.0 is used for both coordinates when none is
     * known. The context passed on the first call for a tag stays captured by that flow's factory.
     */
    fun getRecommendContentListFlow(
        tag: String,
        context: Context
    ): Flow<PagingData<Content>> = if (tagFlowMap.containsKey(tag)) {
        tagFlowMap[tag]!!
    } else {
        Pager(
            PagingConfig(pageSize = 15),
            pagingSourceFactory = {
                CommonPagingSource {
                    val location = PositionUtil.getPositionUtil(context).getaMapLocation()
                    val longitude = location?.longitude ?: 0.0
                    val latitude = location?.latitude ?: 0.0
                    Log.d(
                        "HomeScreenViewModel",
                        "getRecommendContentListFlow position, longitude=$longitude, latitude=$latitude"
                    )
                    contentDataSource.queryRecommendedContent(tag, it, longitude = longitude, latitude = latitude)
                }
            }
        ).flow.cachedIn(viewModelScope).also {
            tagFlowMap[tag] = it
        }
    }

    /**
     * Stores the college for the home screen, and also for the activity screen when that screen
     * has no selection yet. On a successful server update, the cached account details get the
     * college, so later getSelfCollege calls return it and no further update is sent.
     */
    fun saveSelectedCollege(college: College) {
        SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE", college)
        if (SpUtilsMMKV.mmkv?.decodeParcelable(
                "ACTIVITY_SCREEN_SELECTED_COLLEGE",
                College::class.java
            ) == null
        ) SpUtilsMMKV.put("ACTIVITY_SCREEN_SELECTED_COLLEGE", college)

        // Only push the college to the server when the account has none yet
        getSelfCollege() ?: viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when (val res = infoAndPolicyDataSource.updateCollege(college)) {
                    is Success -> {
                        Log.d("Update College", "req success")
                        // apply changes the decoded object in place before it is written back
                        // under the same key.
                        getSelfAccountDetailInfo()?.let { accountInfo ->
                            SpUtilsMMKV.put(
                                "ACCOUNT_DETAIL_INFO",
                                accountInfo.apply { this.college = college })
                        }
                    }
                    is Failure -> {
                        Log.d("Update College", "req fail")
                    }
                }
            }
        }
    }

    /**
     * Keyed as collegeCode, underscore, type name; a code of 12 with Hottest gives 12_Hottest.
     * onResumeNetContentDataSource(true) clears it.
     */
    private val collegeFlowMap = mutableMapOf<String, Flow<PagingData<Content>>>()

    fun getCollegeRecommendContentListFlow(
        collegePageSelected: Boolean,
        tabClicked: Boolean,
        college: College?,
        recommendType: CollegeRecommendType
    ): Flow<PagingData<Content>> {
        // Until the college page is selected, a tab has been clicked and a college with a nonzero
        // code exists, every call builds a new empty flow. These empty flows are not stored in the
        // map.
        return if (!collegePageSelected || college == null || !tabClicked || college.collegeCode == 0) Pager(
            PagingConfig(pageSize = 15),
            pagingSourceFactory = { EmptyPagingSource<Content>() }
        ).flow.cachedIn(viewModelScope)
        else if (collegeFlowMap.containsKey("${college.collegeCode}_$recommendType")) {
            collegeFlowMap["${college.collegeCode}_$recommendType"]!!
        } else {
            Pager(
                PagingConfig(pageSize = 15),
                pagingSourceFactory = {
                    CommonPagingSource {
                        contentDataSource.queryContentByCollege(
                            college,
                            if (recommendType == CollegeRecommendType.Hottest) 1 else 0,
                            it
                        )
                    }
                }
            ).flow.cachedIn(viewModelScope).also {
                collegeFlowMap["${college.collegeCode}_$recommendType"] = it
            }
        }
    }

    private var focusMixedFlowInit = false

    /**
     * A placeholder built at construction; the getter replaces it before it is ever returned.
     */
    private var _focusMixedContentListData = Pager(
        PagingConfig(pageSize = 15),
        pagingSourceFactory = { EmptyPagingSource<Content>() }
    ).flow.cachedIn(viewModelScope)

    // The real flow is created lazily on first access
    val focusMixedContentListData: Flow<PagingData<Content>>
        get() {
            // After the first read, every call returns the same cached flow, so all collectors
            // share one Pager.
            if (!focusMixedFlowInit) {
                _focusMixedContentListData = Pager(
                    PagingConfig(pageSize = 15),
                    pagingSourceFactory = {
                        CommonPagingSource {
                            contentDataSource.queryContentByFocusedMixed(
                                it
                            )
                        }
                    }
                ).flow.cachedIn(viewModelScope)
                focusMixedFlowInit = true
            }
            return _focusMixedContentListData
        }
}
