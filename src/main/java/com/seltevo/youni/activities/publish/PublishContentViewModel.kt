/*
 * Holds the signed-in account's detail info for the publish screen as a StateFlow that starts null
 * and is filled once when the view model is created. A cached parcel is used when present;
 * otherwise the account data source is queried and a successful result is cached.
 */
package com.seltevo.youni.activities.publish

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PublishContentViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val contentDataSource: ContentDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /** 账号信息 MutableStateFlow对象 BEGIN */
    private val _accountDetailInfo = MutableStateFlow<AccountDetailInfo?>(null)
    /**
     * Read once from storage at construction; this class never writes it back.
     */
    var publishSingleBox: Long? = SpUtilsMMKV.getLong("PUBLISH_SCREEN_BOX")



    val accountDetailInfo: StateFlow<AccountDetailInfo?> = _accountDetailInfo
    /** 账号信息 MutableStateFlow对象 END */

    init {
        loadAccountDetailInfo()
    }
    private fun loadAccountDetailInfo() = viewModelScope.launch {
        MMKV.defaultMMKV()?.decodeParcelable(
            "ACCOUNT_DETAIL_INFO",
            AccountDetailInfo::class.java
        )?.run{
            _accountDetailInfo.value = this
        }
        // Returning here means any cached copy wins over a network query.
        if(_accountDetailInfo.value != null) return@launch
        // A Failure leaves the flow null, and nothing here retries the query, since loading runs
        // only from init.
        when (val result = accDataSource.queryAccountDetailInfo(AccountUtil.getSelfAccount())) {
            is Success -> {
                _accountDetailInfo.value = result.data
                saveAccountDetailInfo(result.data)
            }
            is Failure -> {}
        }
    }

    fun saveAccountDetailInfo(accountDetailInfo: AccountDetailInfo) {
        SpUtilsMMKV.put("ACCOUNT_DETAIL_INFO", accountDetailInfo)
    }


}
