/*
 * Runs the blacklist confirmation as a callable. invoke launches a coroutine in the view model's
 * scope, and that coroutine builds a BlackConfirmWork from the same arguments and runs it. The
 * MutableState holders are passed on as they are, so any change the work makes is seen by whoever
 * else holds them. invoke returns as soon as the coroutine is launched. The work runs afterwards
 * and is cancelled along with viewModelScope when the view model is cleared.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.core.model.account.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Because it implements () -> Unit, an instance can be passed wherever a callback with no
 * arguments is accepted.
 */
internal class DialogInfoConfirmFunc(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val popUpControl: InfluencePopState,
    private val popUpControlUpdate: (InfluencePopState) -> Unit,
    private val targetAccount: MutableState<Account>,
    private val isBlack: MutableState<Boolean>,
    private val buttonStatusUpdate: (type: BottomMenuButtonType, newVal: Boolean) -> Unit,
    private val isFocus: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The block is built before launch, but BlackConfirmWork is created only when the
        // coroutine body starts.
        viewModel.viewModelScope.launch(
            block = confirmDialogInfoAction(
                viewModel,
                context,
                popUpControl,
                popUpControlUpdate,
                targetAccount,
                isBlack,
                buttonStatusUpdate,
                isFocus,
            )
        )
    }
}

/**
 * The blacklist confirm as a coroutine block: BlackConfirmWork does the request and the state flip.
 */
private fun confirmDialogInfoAction(
    viewModel: BottomMenuBoxViewModel,
    context: Context,
    popUpControl: InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    targetAccount: MutableState<Account>,
    isBlack: MutableState<Boolean>,
    buttonStatusUpdate: (type: BottomMenuButtonType, newVal: Boolean) -> Unit,
    isFocus: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    BlackConfirmWork(
        viewModel, context, popUpControl, popUpControlUpdate, targetAccount, isBlack, buttonStatusUpdate, isFocus
    ).run()
}
