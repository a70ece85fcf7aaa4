/*
 * Holds a dynamic passcode and reads cached account details. Creating the view model starts one
 * fetch of a DynamicYPass passcode on the IO dispatcher. A successful result is published through
 * the passcode StateFlow; otherwise the flow keeps its empty placeholder. The cached account
 * details are read from MMKV.
 */
package com.seltevo.youni.activities.points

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
class PointsViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Placeholder with empty strings and Unknown type; collectors see it until a fetch succeeds,
     * and it stays in place after a Failure.
     */
    private val _passcode = MutableStateFlow(Passcode("", "", "", PasscodeType.Unknown))
    val passcode: StateFlow<Passcode>
        get() = _passcode

    /**
     * Yields null when the MMKV instance is null or when nothing is stored under this key.
     */
    fun getSelfAccountDetailInfo() = SpUtilsMMKV.mmkv?.decodeParcelable(
        "ACCOUNT_DETAIL_INFO",
        AccountDetailInfo::class.java
    )

    private fun fetchPasscode() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val result = accDataSource.getPasscode(PasscodeType.DynamicYPass)
            when (result) {
                is Success -> {
                    _passcode.value = result.data
                }
                is Failure -> {
                    Log.d("PointViewModel", "get pass code fail")
                }
            }
        }
    }

    init {
        fetchPasscode()
    }
}
