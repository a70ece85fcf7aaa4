/*
 * Toggles the block state of the account in targetAccount through BlackUtil.blackAcc on the IO
 * dispatcher, requesting the opposite of the current isBlack value. The callback handed to
 * blackAcc flips isBlack, clears isFocus when the account became blocked, and reports the new
 * value through buttonStatusUpdate. After blackAcc returns, a popup that was in Hold moves to
 * Exiting.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.base.BlackUtil
import com.seltevo.youni.core.model.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BlackConfirmWork(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val popUpControl: InfluencePopState,
    private val popUpControlUpdate: (InfluencePopState) -> Unit,
    private val targetAccount: MutableState<Account>,
    private val isBlack: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    private val isFocus: MutableState<Boolean>,
) {
    /**
     * Must be called from a coroutine, and the popup check runs only after blackAcc returns.
     */
    suspend fun run() =withContext(Dispatchers.IO){
         BlackUtil.blackAcc(
            blackDataSource = viewModel.blackDataSource,
            blackAccId = targetAccount.readAccount().accId,
            blackAccType = targetAccount.readAccount().accType,
            blackRelatedId = targetAccount.readAccount().relatedId,
            isBlack = !isBlack.readIsBlack(),
            context = context,
            buttonStatusChange = {
                isBlack.writeIsBlack(!isBlack.readIsBlack())
                if (isBlack.readIsBlack()) {
                    // Blocking also drops a follow: isBlack false flips to true, so isFocus
                    // becomes false, while unblocking leaves isFocus as it was.
                    isFocus.writeIsFocus(false)
                }
                buttonStatusUpdate(BottomMenuButtonType.Black, isBlack.readIsBlack())
            }
        )
        // popUpControl is the value captured at construction, so later popup changes are not seen
        // here.
        if (popUpControl == InfluencePopState.Hold) {
            popUpControlUpdate(InfluencePopState.Exiting)
        }
    }
}

/**
 * These helpers only read or write value, and the Boolean ones behave the same on any
 * MutableState<Boolean>.
 */
internal fun MutableState<Account>.readAccount(): Account = value

internal fun MutableState<Boolean>.readIsBlack(): Boolean = value

internal fun MutableState<Boolean>.writeIsBlack(isBlack: Boolean) {
    value = isBlack
}

internal fun MutableState<Boolean>.readIsFocus(): Boolean = value

internal fun MutableState<Boolean>.writeIsFocus(isFocus: Boolean) {
    value = isFocus
}

internal fun MutableState<Boolean>.readNeedDialog(): Boolean = value
