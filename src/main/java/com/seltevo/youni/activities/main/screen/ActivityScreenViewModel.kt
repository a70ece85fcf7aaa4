/*
 * Holds the activity screen's state: the college the lists target, the slide banner list, and the
 * paged activity lists. The selected college is read from MMKV and falls back to the account's own
 * college. Saving a college also seeds the home screen's college key if that key is empty. If the
 * account has no college, saving also updates the college on the server and in the cached account
 * info. Slides load once at construction. getActivityListFlow returns empty paging streams until
 * the screen and tab are both selected, then builds and caches one flow per list type and college
 * code.
 */
package com.seltevo.youni.activities.main.screen

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.activity.YouniActivitySlide
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The number of slides requested in each slide query.
 */
private const val activitySlidCount: Int = 4

@HiltViewModel
class ActivityScreenViewModel @Inject constructor(
    val activityDataSource: ActivityDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    val infoAndPolicyDataSource: InfoAndPolicyDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Must be true before getActivityListFlow returns real data. While it is false, every call
     * yields a fresh, uncached empty stream.
     */
    var activityScreenSelected: Boolean = false
    /**
     * Listener that syncSelectedCollege calls with the resolved college. By default it does
     * nothing.
     */
    var updateSelectedCollege: (College) -> Unit = {}

    init {
        // Runs during construction, so the first slide query uses whichever college is stored or
        // the account's own college at that moment.
        getActivitySlideList()
    }

    /**
     * Re-saves the resolved college and notifies the listener. If there is neither a stored
     * college nor an own college, nothing happens.
     */
    fun syncSelectedCollege() {
        getSelectedCollege()?.let {
            saveSelectedCollege(it)
            updateSelectedCollege.invoke(it)
        }
    }

    fun getSelectedCollege(): College? {
        // The stored choice wins when it is present. If mmkv is null or the key is empty, the
        // elvis branch returns the account's own college.
        return SpUtilsMMKV.mmkv
            ?.decodeParcelable("ACTIVITY_SCREEN_SELECTED_COLLEGE", College::class.java)
            ?: return getSelfCollege()
    }

    fun getSelfAccountDetailInfo(): AccountDetailInfo? {
        return SpUtilsMMKV.mmkv?.decodeParcelable(
            "ACCOUNT_DETAIL_INFO",
            AccountDetailInfo::class.java
        )
    }

    private fun getSelfCollege(): College? {
        // A college code of 0 counts as no college. For example, an account whose college has code
        // 0 yields null here.
        return getSelfAccountDetailInfo()?.college?.takeIf { it.collegeCode != 0 }
    }

    fun saveSelectedCollege(college: College) {
        SpUtilsMMKV.put("ACTIVITY_SCREEN_SELECTED_COLLEGE", college)
        // Writes the home-screen key only while it is still empty, so an existing choice there is
        // kept.
        if (SpUtilsMMKV.mmkv
                ?.decodeParcelable(
                    "HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE",
                    College::class.java
                ) == null
        ) {
            SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE", college)
        }
        // Checked after the local writes. The request runs on IO inside viewModelScope, so it is
        // cancelled together with the ViewModel.
        if (getSelfCollege() == null) {
            // 如果没有默认大学 更新默认的大学
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val requestResult = infoAndPolicyDataSource.updateCollege(college)
                    if (requestResult is Failure) {
                        // 更新失败 不处理
                        Log.d("Update College", "req fail")
                    } else if (requestResult is Success) {
                        Log.d("Update College", "req success")
                        // 更新成功 更新本地数据
                        getSelfAccountDetailInfo()?.apply {
                            this.college = college
                            SpUtilsMMKV.put("ACCOUNT_DETAIL_INFO", this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts empty and is replaced only by a successful slide query.
     */
    private val _activitySlideList = MutableStateFlow<List<YouniActivitySlide>>(emptyList())
    val activitySlideList: StateFlow<List<YouniActivitySlide>> = _activitySlideList

    @ExperimentalPagerApi
    val activityTabPagerState = PagerState()

    /**
     * Returns the Job, so a caller can wait for or cancel the reload.
     */
    fun getActivitySlideList(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // With no stored or own college, collegeCode 0 is sent. At most activitySlidCount (4)
            // slides are requested.
            val requestResult = activityDataSource.queryActivitySlide(
                collegeCode = getSelectedCollege()?.collegeCode ?: 0,
                size = activitySlidCount
            )
            if (requestResult is Success) {
                _activitySlideList.value = requestResult.data
            } else if (requestResult is Failure) {
            }
        }
    }

    /**
     * Cache from key to paging flow. Entries are added but never removed while the ViewModel
     * lives.
     */
    private val activityListFlowMap = mutableMapOf<String, Flow<PagingData<YouniActivity>>>()

    fun getActivityListFlow(
        tabSelected: Boolean,
        college: College?,
        activityListType: ActivityListType
    ): Flow<PagingData<YouniActivity>> {
        android.util.Log.d(
            "ActivityScreenViewModel",
            "activityScreenSelected=$activityScreenSelected tabSelected=$tabSelected activityListType=$activityListType"
        )
        // The empty stream here is not stored in the cache, so a later call with both flags set
        // still builds and caches the real list.
        if (!activityScreenSelected || !tabSelected) {
            return Pager(PagingConfig(15), pagingSourceFactory = {
                EmptyPagingSource<YouniActivity>()
            }).flow.cachedIn(viewModelScope)
        }
        // For example, with college code 12 the key becomes the type's string plus "_12". A null
        // college leaves the bare type string, so the two cases are separate entries.
        var cacheKey = activityListType.toString()
        if (college != null) {
            cacheKey += "_${college.collegeCode}"
        }
        if (activityListFlowMap.containsKey(cacheKey)) {
            // Returning the stored flow keeps one cachedIn stream per key, instead of creating a
            // new Pager on every call.
            return activityListFlowMap[cacheKey]!!
        }
        val flow = when (activityListType) {
            // When no college is given, Recommend substitutes College(0, "") and still queries.
            ActivityListType.Recommend -> Pager(PagingConfig(15), pagingSourceFactory = {
                CommonPagingSource {
                    activityDataSource.queryRecommendedActivity(
                        college = college ?: College(0, ""),
                        pageNum = it
                    )
                }
            }).flow.cachedIn(viewModelScope)

            // This query takes no college, yet the key still includes the college code, so each
            // college gets its own cached copy.
            ActivityListType.OwnerFocus -> Pager(PagingConfig(15), pagingSourceFactory = {
                CommonPagingSource {
                    activityDataSource.queryOwnerFocusActivity(
                        pageNum = it
                    )
                }
            }).flow.cachedIn(viewModelScope)

            // Without a college, this tab gets an empty stream, and that empty stream is cached
            // under the bare type key.
            ActivityListType.College -> college?.let {
                Pager(PagingConfig(15), pagingSourceFactory = {
                    CommonPagingSource {
                        activityDataSource.queryCollegeActivity(
                            college = college,
                            processStatus = YouniActivityProcessStatus.Unknown,
                            pageNum = it
                        )
                    }
                }).flow.cachedIn(viewModelScope)
            } ?: kotlin.run {
                return@run Pager(PagingConfig(15), pagingSourceFactory = {
                    EmptyPagingSource<YouniActivity>()
                }).flow.cachedIn(viewModelScope)
            }

            // Needs both a college and a non-null city. Otherwise an empty stream is built and
            // cached, as with a null college.
            ActivityListType.City -> college?.city?.let {
                Pager(PagingConfig(15), pagingSourceFactory = {
                    CommonPagingSource {
                        activityDataSource.queryCityActivity(
                            city = college.city!!,
                            processStatus = YouniActivityProcessStatus.Unknown,
                            pageNum = it
                        )
                    }
                }).flow.cachedIn(viewModelScope)
            } ?: kotlin.run {
                return@run Pager(PagingConfig(15), pagingSourceFactory = {
                    EmptyPagingSource<YouniActivity>()
                }).flow.cachedIn(viewModelScope)
            }

            // The Unknown type always gets an empty stream, which is also cached.
            ActivityListType.Unknown -> Pager(PagingConfig(15), pagingSourceFactory = {
                EmptyPagingSource<YouniActivity>()
            }).flow.cachedIn(viewModelScope)
        }
        activityListFlowMap[cacheKey] = flow
        return flow
    }
}
