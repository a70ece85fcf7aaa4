/*
 * Fetches the current account's detail record when the view model is created and exposes it
 * through a read-only flow that stays null until the query succeeds. A success publishes the
 * record and persists it locally through the save method, while a failure changes nothing. The
 * package's update functions later edit the published record in place and call save again.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AccountDetailInfoEditorViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val infoAndPolicyDataSource: InfoAndPolicyDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _accountDetailInfo: MutableStateFlow<AccountDetailInfo?> = MutableStateFlow(null)

    /**
     * Only the flow reference is read-only; callers can still change fields of the held record,
     * and such edits emit nothing to collectors.
     */
    val accountDetailInfo: StateFlow<AccountDetailInfo?>
        get() = _accountDetailInfo

    init {
        loadAccountDetailInfo()
    }

    private fun loadAccountDetailInfo(): Job = viewModelScope.launch {
        when (val result = accDataSource.queryAccountDetailInfo(AccountUtil.selfAccount)) {
            is Success -> {

                _accountDetailInfo.value = result.data
                saveAccountDetailInfo(result.data)
            }

            is Failure -> {
            }
        }
    }

    fun saveAccountDetailInfo(accountDetailInfo: AccountDetailInfo) {
        SpUtilsMMKV.put("ACCOUNT_DETAIL_INFO", accountDetailInfo)
    }
}
