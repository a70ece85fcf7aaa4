/*
 * Sends a focus or unfocus request for the account on the IO dispatcher through
 * FocusUtil.focusAcc, always asking for the opposite of focusStatus. Whenever FocusUtil calls
 * buttonStatusChange, useSelfState picks the state to update: the caller's own MutableState, or
 * the shared button through buttonStatusUpdate.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.base.FocusUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.net.datasource.FocusDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateFocusStatus(
    account: Account,
    focusStatus: Boolean,
    needDialog: Boolean,
    focusDataSource: FocusDataSource,
    context: Context,
    useSelfState: Boolean,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    muteIsFocusDelegate: MutableState<Boolean>,
) {
    withContext(Dispatchers.IO) {
        // needDialog (set when following a blocked account) forces the follow past the blacklist.
        FocusUtil.focusAcc(
            focusDataSource = focusDataSource,
            focusAccId = account.accId,
            focusAccType = account.accType,
            focusRelatedId = account.relatedId,
            isFocus = focusStatus.not(),
            context = context,
            isForce = needDialog,
            buttonStatusChange = {
                if (useSelfState) {
                    // This flips the current value instead of writing focusStatus.not(), so a
                    // second callback turns it back.
                    muteIsFocusDelegate.value = muteIsFocusDelegate.value.not()
                } else {
                    // Reports the requested new state, so focusStatus true sends false for the
                    // Focus button.
                    buttonStatusUpdate(BottomMenuButtonType.Focus, focusStatus.not())
                }
            },
        )
    }
}
