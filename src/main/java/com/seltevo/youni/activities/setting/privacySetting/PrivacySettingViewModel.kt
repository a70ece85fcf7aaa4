/*
 * Sends one privacy policy change to the server and keeps the locally stored account in step with
 * the answer. updateSetting runs the request on Dispatchers.IO. A success rewrites the
 * ACCOUNT_DETAIL_INFO entry in MMKV. A failure bumps refusedUpdates, which the activity uses as a
 * key to rebuild the screen from that unchanged entry.
 */
package com.seltevo.youni.activities.setting.privacySetting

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
class PrivacySettingViewModel @Inject constructor(
    private val infoAndPolicyDataSource: InfoAndPolicyDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /** Counts the changes the server refused; the screen is drawn again from the stored account when it grows. */
    val refusedUpdates = mutableStateOf(0)

    fun updateSetting(settingType: CommonSettingType, newSetting: Boolean) {
        viewModelScope.launch {
            // Despite the variable name, the work runs on Dispatchers.IO, covering the network
            // call and the MMKV read and write.
            val mainDispatcher = Dispatchers.IO
            withContext(mainDispatcher) {
                val result = infoAndPolicyDataSource.updatePolicy(settingType, newSetting)
                when (result) {
                    is Failure -> {
                        // On failure the stored account info is left unchanged, and the screen is
                        // drawn again from it.
                        refusedUpdates.value++
                        Log.d("Setting", "Update $settingType[$newSetting] fail")
                    }
                    is Success -> {
                        Log.d("Setting", "Update $settingType[$newSetting] success")
                        // The stored account is read afresh, updateCommentSetting is applied with
                        // settingType and newSetting, and the result is written back under the
                        // same key. For example, an accepted (AtPolicy, true) is kept, so the
                        // screen shows it the next time it reads this entry.
                        MMKV.defaultMMKV()?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)!!.let {
                            it.updateCommentSetting(settingType, newSetting)
                            MMKV.defaultMMKV()?.encode("ACCOUNT_DETAIL_INFO", it)
                        }
                    }
                }
            }
            
        }
    }
}
