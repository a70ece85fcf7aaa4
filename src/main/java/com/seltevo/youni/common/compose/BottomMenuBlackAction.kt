/*
 * Bottom-menu click handler that reads isBlackState to choose Black or CancelBlack and passes it
 * to setDialogInfoAndConfirmFunc. It then opens the confirm dialog when needDialogState is true,
 * or else calls the function in confirmFuncState at once.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

internal class BottomMenuBlackAction(
    private val setDialogInfoAndConfirmFunc: (FocusButtonTargetAction) -> Unit,
    private val isBlackState: MutableState<Boolean>,
    private val needDialogState: MutableState<Boolean>,
    private val openConfirmDialogState: MutableState<Boolean>,
    private val confirmFuncState: MutableState<() -> Unit>) : () -> Unit {
    override fun invoke() {
        setDialogInfoAndConfirmFunc(if (isBlackState.value) FocusButtonTargetAction.CancelBlack else FocusButtonTargetAction.Black)
        // Both states are read only after the setter returns, so anything it changes in them takes
        // effect on this same click.
        if (needDialogState.value) openConfirmDialogState.value = true else confirmFuncState.value()
    }
}
