/*
 * Exposes a certification flag read from the saved-state arguments and looks up the account detail
 * stored in MMKV.
 */
package com.seltevo.youni.activities.passInfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PassInfoViewModel @Inject constructor(val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * The !! throws at creation if KEY_IS_CERT is absent, so whatever opens this screen must
     * supply it.
     */
    var isCert = savedStateHandle.get<Boolean>("KEY_IS_CERT")!!

    fun getSelfAccountDetailInfo(): AccountDetailInfo? {
        // The safe call yields null when mmkv is null.
        return SpUtilsMMKV.mmkv?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)
    }

}
