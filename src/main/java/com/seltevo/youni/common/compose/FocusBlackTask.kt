/*
 * Sends a black or unblack request for the account on the IO dispatcher through
 * BlackUtil.blackAcc, always asking for the opposite of blackStatus. Unlike the focus request, it
 * passes no force flag. The button state is updated when BlackUtil calls back.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.base.BlackUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.net.datasource.BlackDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateBlackStatus(
    account: Account,
    blackStatus: Boolean,
    blackDataSource: BlackDataSource,
    context: Context,
    useSelfState: Boolean,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    muteIsBlackDelegate: MutableState<Boolean>,
) {
    withContext(Dispatchers.IO) {
        // With useSelfState, buttonStatusChange touches only the local state; otherwise it updates the
        // shared button state.
        BlackUtil.blackAcc(
            blackDataSource = blackDataSource,
            blackAccId = account.accId,
            blackAccType = account.accType,
            blackRelatedId = account.relatedId,
            isBlack = blackStatus.not(),
            context = context,
            buttonStatusChange = {
                if (useSelfState) {
                    // This flips the value held at callback time rather than using blackStatus, so
                    // a second callback turns it back.
                    muteIsBlackDelegate.value = muteIsBlackDelegate.value.not()
                } else {
                    // Reports the requested new state, so blackStatus false sends true for the
                    // Black button.
                    buttonStatusUpdate(BottomMenuButtonType.Black, blackStatus.not())
                }
            },
        )
    }
}
