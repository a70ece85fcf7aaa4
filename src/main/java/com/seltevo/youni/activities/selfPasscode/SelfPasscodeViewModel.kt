/*
 * Loads the passcode of type StaticAccount once, when the ViewModel is created, and exposes it as
 * a read-only StateFlow. init starts getPasscode, which runs the AccDataSource call on the IO
 * dispatcher and writes the result into the backing MutableStateFlow. getSelfAccountDetailInfo is
 * separate: it reads the cached account detail from MMKV synchronously on the caller's thread.
 */
package com.seltevo.youni.activities.selfPasscode

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.passcode.Passcode
import com.seltevo.youni.core.model.passcode.PasscodeType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SelfPasscodeViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Starts as a Passcode with empty fields and type Unknown and changes only on Success, so on
     * Failure collectors keep seeing Unknown.
     */
    private val _passcode =
        MutableStateFlow(Passcode("", "", passcodeType = PasscodeType.Unknown))
    val passcode: StateFlow<Passcode>
        get() = _passcode


    /**
     * Returns null when SpUtilsMMKV.mmkv is null or the ACCOUNT_DETAIL_INFO key holds nothing.
     */
    fun getSelfAccountDetailInfo(): AccountDetailInfo? {
        val mmkv = SpUtilsMMKV.mmkv
        val accountDetailInfo = mmkv?.decodeParcelable(
            "ACCOUNT_DETAIL_INFO",
            AccountDetailInfo::class.java
        )
        return accountDetailInfo
    }

      /**
       * Runs once per ViewModel instance, so a configuration change reuses the already-fetched
       * value instead of fetching again.
       */
      init {
        getPasscode()
    }

    private fun getPasscode() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when (val passcodeResult = accDataSource.getPasscode(PasscodeType.StaticAccount)) {
                is Success -> {
                    _passcode.value = passcodeResult.data
                }

                is Failure -> {
                    Log.d("PointViewModel", "get pass code fail")
                }
            }
        }
    }



}
