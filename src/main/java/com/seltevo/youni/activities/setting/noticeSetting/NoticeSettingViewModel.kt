/*
 * Sends one notice setting change to the server on the IO dispatcher. On success, the change is
 * written into the AccountDetailInfo cached in MMKV. On failure, refusedUpdates grows, so the
 * activity rebuilds the screen from the unchanged stored account.
 */
package com.seltevo.youni.activities.setting.noticeSetting

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.CommonSettingType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class NoticeSettingViewModel @Inject constructor(
    private val infoAndPolicyDataSource: InfoAndPolicyDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** Counts the changes the server refused; the screen is drawn again from the stored account when it grows. */
    val refusedUpdates = mutableStateOf(0)

    /**
     * Returns at once; the request and cache write run later in viewModelScope and stop if the
     * ViewModel is cleared first.
     */
    fun updateSetting(settingType: CommonSettingType, newSetting: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val eitherResult = infoAndPolicyDataSource.updatePolicy(settingType, newSetting)
                // A result that is neither Failure nor Success changes nothing.
                if (eitherResult is Failure) {
                    refusedUpdates.value++
                    Log.d("Setting", "Update $settingType[$newSetting] fail")
                } else if (eitherResult is Success) {
                    Log.d("Setting", "Update $settingType[$newSetting] success")
                    // The account must already be stored, or the !! below throws inside the
                    // coroutine.
                    val mmkv: MMKV? = MMKV.defaultMMKV()
                    val accountDetail =
                        mmkv?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)
                    accountDetail!!.updateCommentSetting(settingType, newSetting)
                    // The whole object is re-encoded, so the next read of ACCOUNT_DETAIL_INFO sees
                    // the new value.
                    MMKV.defaultMMKV()?.encode("ACCOUNT_DETAIL_INFO", accountDetail)
                }
            }
        }
    }
}
