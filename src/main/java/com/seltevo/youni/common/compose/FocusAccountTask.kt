package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.base.FocusUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.net.datasource.FocusDataSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the opposite of focusStatus, running the call on the IO dispatcher.
 */
internal suspend fun focusAccountTask(
    account: Account,
    focusStatus: Boolean,
    needDialog: Ref.BooleanRef,
    focusDataSource: FocusDataSource,
    context: Context,
    useSelfState: Boolean,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    muteIsFocusDelegate: MutableState<Boolean>,
) {
    withContext(Dispatchers.IO) {
        // needDialog.element is read once here, so later changes to the ref are not seen.
        FocusUtil.focusAcc(
            focusDataSource = focusDataSource,
            targetAccId = account.accId,
            targetAccType = account.accType,
            relatedId = account.relatedId,
            isFocus = focusStatus.not(),
            context = context,
            needDialog = needDialog.element,
            undoRefresh = {
                if (useSelfState) {
                    // Toggles the current local value rather than writing a fixed one.
                    muteIsFocusDelegate.value = muteIsFocusDelegate.value.not()
                } else {
                    // Passes focusStatus.not(), the requested status, to the shared status
                    // callback.
                    buttonStatusUpdate(BottomMenuButtonType.Focus, focusStatus.not())
                }
            },
        )
    }
}
