/*
 * Backs a person profile screen: it loads one account's detail info and hands out paging flows for
 * that account's published, liked and collected content and its activities. The init block
 * launches getAccountDetailInfo, which fills in account, isSelf and _accountDetailInfo, and the
 * list getters read those fields. Before then, a Collected request for another account gets an
 * empty list. Every list getter returns a fresh empty pager while the screen or tab is unselected
 * or isBlack is true. Built pagers are kept in contentListFlowMap and _activityListFlow, so
 * recomposition keeps the same flow.
 */
package com.seltevo.youni.activities.person

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.passcode.PasscodeConsumeActionType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.util.barcode.CodeConsumeUtil
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PersonViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val contentDataSource: ContentDataSource,
    val activityDataSource: ActivityDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Taken from saved state; when absent, getAccountDetailInfo replaces it with the self account
     * the first time it runs.
     */
    var account: Account? = savedStateHandle["KEY_PERSON_ACCOUNT"]
    private val _accountDetailInfo = MutableStateFlow<AccountDetailInfo?>(null)
    /**
     * Defaults to false when the key is missing, and while false every list getter returns an
     * empty flow.
     */
    var personScreenSelected: Boolean = (savedStateHandle["KEY_PERSON_SCREEN_SELECTED"]) ?: false
    @ExperimentalPagerApi
    val tabPagerState = PagerState()

    /**
     * Only assigned inside the launched coroutine, so it reads false until getAccountDetailInfo
     * has run.
     */
    var isSelf: Boolean = false

    val accountDetailInfo: StateFlow<AccountDetailInfo?>
        get() = _accountDetailInfo

    /**
     * No-op by default; callers can replace it to be told each time getAccountDetailInfo publishes
     * a non-null detail info.
     */
    var accountDetailInfoComposeUpdate: (AccountDetailInfo) -> Unit = {

    }

    init {
        // Uses the default addRequest = true, so the first load always queries accDataSource, even
        // for the self account.
        getAccountDetailInfo()
    }

    /**
     * Keyed by contentListType.toString(), so each list type builds its pager at most once and
     * later calls reuse it.
     */
    private val contentListFlowMap: MutableMap<String, Flow<PagingData<Content>>> = mutableMapOf()
    /**
     * Empty placeholder that getActivityListFlow overwrites with the first real activity pager.
     */
    private var _activityListFlow:Flow<PagingData<YouniActivity>> = Pager(
        PagingConfig(pageSize = 15)
    ) {
        EmptyPagingSource<YouniActivity>()
    }.flow.cachedIn(viewModelScope)

    /**
     * With addRequest false and the self account, this restores the detail info cached in MMKV and
     * makes no network call. Otherwise it queries accDataSource; on Failure the previous value
     * stays. The returned Job lets a caller wait for the refresh.
     */
    fun getAccountDetailInfo(addRequest: Boolean = true): Job {
        return viewModelScope.launch {
            val selfAccount = AccountUtil.selfAccount
            if (account == null) {
                account = selfAccount
            }
            // This comparison also covers the case where account was null and just became the self
            // account, which then counts as self.
            isSelf = account!!.sameAccount(selfAccount)
            if (isSelf && !addRequest) {
                _accountDetailInfo.value =
                    SpUtilsMMKV.mmkv?.decodeParcelable(
                        "ACCOUNT_DETAIL_INFO",
                        AccountDetailInfo::class.java
                    )
                // The cached entry may be missing, and the callback only fires for a non-null
                // value.
                if (_accountDetailInfo.value != null) {
                    accountDetailInfoComposeUpdate(_accountDetailInfo.value!!)
                }
                return@launch
            }
            when (val result = accDataSource.queryAccountDetailInfo(account!!)) {
                is Success -> {
                    _accountDetailInfo.value = result.data
                    accountDetailInfoComposeUpdate(result.data)
                    if (isSelf) {
                        // Only the self account's info is written under this key, so the cached
                        // read above only gets self data.
                        SpUtilsMMKV.put("ACCOUNT_DETAIL_INFO", result.data)
                    }
                    Log.d("PersonViewModel", "query account detail info: ${result.data}, isSelf=$isSelf")
                }
                is Failure -> {}
            }
        }
    }

    //发布、喜欢和收藏列表
    var publishLazyItems: LazyPagingItems<Content>? = null
    var likedLazyItems: LazyPagingItems<Content>? = null
    var collectedLazyItems: LazyPagingItems<Content>? = null
    var accountReset = false

    /**
     * For example, with the screen and tab selected, not black, and type Publish, the first call
     * builds a pager on queryContentByAuthor and stores it. A second call returns the stored flow.
     * If either selection flag is false or isBlack is true, the call gets a new empty pager that
     * is not stored.
     */
    fun getContentListFlow(
        tabSelected: Boolean,
        isBlack: Boolean,
        contentListType: ContentListType
    ): Flow<PagingData<Content>> {
        var flow: Flow<PagingData<Content>> = Pager(
            PagingConfig(pageSize = 15)
        ) {
            EmptyPagingSource<Content>()
        }.flow.cachedIn(viewModelScope)
        if (!personScreenSelected || !tabSelected || isBlack) {
            Log.d(
                "PersonViewModel",
                "content fetch ${contentListType} unselected empty returned"
            )
            return flow
        }
        // A stored flow is returned even if the account or the detail info has changed since it
        // was built.
        if (contentListFlowMap.containsKey(contentListType.toString())) {
            Log.d("PersonViewModel", "content fetch ${contentListType} map found")
            flow = contentListFlowMap[contentListType.toString()]!!
        } else {
            Log.d("PersonViewModel", "content fetch ${contentListType}")
            when (contentListType) {
                ContentListType.Publish -> {
                    flow = Pager(
                        PagingConfig(pageSize = 15)
                    ) {
                        CommonPagingSource { page ->
                            contentDataSource.queryContentByAuthor(
                                account!!,
                                "",
                                pageNum = page
                            )
                        }
                    }.flow.cachedIn(viewModelScope)
                }

                // Unlike Publish and Collected, this query takes no account, so it does not depend
                // on whose profile is shown.
                ContentListType.Liked -> {
                    flow = Pager(
                        PagingConfig(pageSize = 15)
                    ) {
                        CommonPagingSource { page ->
                            contentDataSource.queryMyLikedContent(page)
                        }
                    }.flow.cachedIn(viewModelScope)
                }

                ContentListType.Collected -> {
                    // 他人的资料还没加载时先给空列表，不存入 map，加载后再取时才建真正的列表
                    if (!isSelf && _accountDetailInfo.value == null) return flow
                    //他人未开启收藏分享时保持空列表
                    if (isSelf || _accountDetailInfo.value!!.commonSetting!!.isCollectionSharing) {
                        Log.d(
                            "PersonViewModel",
                            "collect fetch request ${_accountDetailInfo.value?.commonSetting?.isCollectionSharing}"
                        )
                        flow = Pager(
                            PagingConfig(pageSize = 15)
                        ) {
                            CommonPagingSource { page ->
                                contentDataSource.queryCollectedContent(
                                    account!!,
                                    "",
                                    pageNum = page
                                )
                            }
                        }.flow.cachedIn(viewModelScope)
                    } else {
                        Log.d(
                            "PersonViewModel",
                            "collect fetch empty ${_accountDetailInfo.value!!.commonSetting!!.isCollectionSharing}"
                        )
                    }

                }
            }
            // The Collected branch that returns early never reaches this line, so nothing is
            // stored for it and a later call can build the real pager.
            contentListFlowMap[contentListType.toString()] = flow
        }
        return flow
    }

    /**
     * Set once the first real activity pager is built; it is not reset in this class.
     */
    var activityLoaded = false
    fun getActivityListFlow(tabSelected: Boolean,
                            isBlack: Boolean): Flow<PagingData<YouniActivity>> {
        var flow: Flow<PagingData<YouniActivity>> = Pager(
            PagingConfig(pageSize = 15)
        ) {
            EmptyPagingSource<YouniActivity>()
        }.flow.cachedIn(viewModelScope)
        if (!personScreenSelected || !tabSelected || isBlack) {
            return flow
        }
        // Accounts for which isNormalUser is true always get an empty activity list.
        if (account!!.isNormalUser) {
            return flow
        }
        // Reuses the pager built on the first allowed call, so paging state survives repeated
        // calls.
        if (activityLoaded) {
            flow = _activityListFlow
        } else {
            flow = Pager(PagingConfig(pageSize = 15)) {
                CommonPagingSource { page ->
                    activityDataSource.queryActivityByAccount(
                        account!!,
                        YouniActivityProcessStatus.Unknown,
                        page
                    )
                }
            }.flow.cachedIn(viewModelScope)
            _activityListFlow = flow
            activityLoaded = true
        }
        return flow

    }

    /**
     * Passes this ViewModel and accDataSource to CodeConsumeUtil. The action defaults to Query
     * when the caller gives none.
     */
    fun consumeQrCode(
        context: Context,
        codeText: String,
        consumeAction: PasscodeConsumeActionType = PasscodeConsumeActionType.Query
    ) {
        // The utility waits 750 ms before it sends the code.
        CodeConsumeUtil.consumeQrCode(
            viewModel = this,
            context,
            accDataSource,
            codeText,
            consumeAction = consumeAction,
            delayMill = 750L
        )
    }
}
