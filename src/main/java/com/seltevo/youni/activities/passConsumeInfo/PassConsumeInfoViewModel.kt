/*
 * Reads the icon id, message lines, app bar title, result action type and verify page data once,
 * from the SavedStateHandle, when the ViewModel is built. The launching activity must therefore
 * supply every one of these keys.
 */
package com.seltevo.youni.activities.passConsumeInfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.model.passcode.PasscodeResultActionType
import com.seltevo.youni.core.net.datasource.AccDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PassConsumeInfoViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Each !! throws a NullPointerException if its key is absent, so a missing extra crashes
     * ViewModel creation.
     */
    var iconId = savedStateHandle.get<Int>("KEY_ICON_ID")!!
    /**
     * The string array is copied into a List once, so later changes to the saved state do not show
     * up here.
     */
    var msgList = savedStateHandle.get<Array<String>>("KEY_MSG_LIST")!!.toList()
    var title = savedStateHandle.get<String>("KEY_APP_BAR_TITLE")!!
    var resultType = savedStateHandle.get<PasscodeResultActionType>("KEY_RESULT_ACTION_TYPE")!!
    var verifyPageData = savedStateHandle.get<OpenYPassVerifyPageData>("KEY_VERIFY_PAGE_DATA")!!
}
