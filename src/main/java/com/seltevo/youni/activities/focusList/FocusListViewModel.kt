/*
 * Backs a screen that lists accounts linked to one account, paged and filtered by a keyword, and
 * also loads the labels that account has collected. Construction reads the target account and the
 * list type from saved state and falls back to the own account when none was passed. For the label
 * type it then starts loading collected labels into a state flow. getFocusListFlow builds a Pager
 * whose source asks the focus data source for 15 items per page, and any other type gets an empty
 * pager.
 */
package com.seltevo.youni.activities.focusList

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.content.LabelStatics
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class FocusListViewModel @Inject constructor(
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    val contentDataSource: ContentDataSource,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {
    //关注列表所属账号
    var account = savedStateHandle.get<Account>("KEY_FOCUS_LIST_ACCOUNT")

    //当前账号是否是自己
    var isSelf = false

    //关注列表类型
    val focusListType = savedStateHandle.get<FocusListType>("KEY_FOCUS_LIST_TYPE")

    //该账号收藏的标签
    private val _collectedLabelList = MutableStateFlow((emptyList<LabelStatics>()))
    /**
     * Read-only view of the collected labels. It starts empty and holds the last successful
     * result.
     */
    val collectedLabelList: StateFlow<List<LabelStatics>>
        get() = _collectedLabelList

    /**
     * Order matters here: account must be resolved before isSelf and the label query read it.
     */
    init {
        if (account == null) {
            account = AccountUtil.selfAccount
        }
        // Uses Account equality, so it is true whenever no account came from saved state.
        isSelf = account == AccountUtil.selfAccount
        if (focusListType == FocusListType.Label) {
            queryCollectedLabelList()
        }
    }

    /**
     * The account!! call throws if both saved state and AccountUtil.selfAccount gave null.
     */
    fun queryCollectedLabelList(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val data = contentDataSource.queryCollectedLabels(account!!)
            // Non-Success results are dropped, so the list keeps its previous value.
            if (data is Success) {
                _collectedLabelList.value = data.data
            }
        }
    }

    /**
     * 获取关注/被关注列表的分页数据，其他类型返回空列表
     *
     * @param keyWord 搜索关键字
     * @return 分页数据流
     */
    fun getFocusListFlow(keyWord: String): Flow<PagingData<AccountInfo>> {
        // Each call creates a new Pager with keyWord captured in its source factory, so a new
        // search term needs a new call. cachedIn keeps loaded pages for the view model's lifetime,
        // so collectors share them.
        return when (focusListType) {
            // The page size of 15 appears in both the config and the request, so changing one
            // means changing the other.
            FocusListType.Focus -> {
                Pager(
                    PagingConfig(pageSize = 15),
                    pagingSourceFactory = {
                        CommonPagingSource<AccountInfo> { page ->
                            focusDataSource.queryFocusByAccType(
                                account!!.accId,
                                AccountType.Unknown.getType(account!!.accType),
                                account!!.relatedId,
                                -1,
                                keyWord,
                                page,
                                15, false
                            )
                        }
                    }
                ).flow
                    .cachedIn(viewModelScope)
            }
            // Mirrors the Focus branch but calls queryFocusedByAccType, which takes no trailing
            // boolean.
            FocusListType.Focused -> {
                Pager(
                    PagingConfig(pageSize = 15),
                    pagingSourceFactory = {
                        CommonPagingSource<AccountInfo> { page ->
                            focusDataSource.queryFocusedByAccType(
                                account!!.accId,
                                AccountType.Unknown.getType(account!!.accType),
                                account!!.relatedId,
                                -1,
                                keyWord,
                                page,
                                15
                            )
                        }
                    }
                ).flow
                    .cachedIn(viewModelScope)
            }
            else -> Pager<Int, AccountInfo>(
                PagingConfig(pageSize = 15),
                pagingSourceFactory = { EmptyPagingSource() }
            ).flow.cachedIn(viewModelScope)
        }

    }
}
