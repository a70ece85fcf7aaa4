/*
 * Bottom-menu click handler that reads isFocusState to choose Focus or CancelFocus and passes it
 * to setDialogInfoAndConfirmFunc. It then opens the confirm dialog when needDialogState is true,
 * or else runs the stored confirm function right away.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

internal class BottomMenuFocusAction(
    private val setDialogInfoAndConfirmFunc: (FocusButtonTargetAction) -> Unit,
    private val isFocusState: MutableState<Boolean>,
    private val needDialogState: MutableState<Boolean>,
    private val openConfirmDialogState: MutableState<Boolean>,
    private val confirmFuncState: MutableState<() -> Unit>) : () -> Unit {
    override fun invoke() {
        setDialogInfoAndConfirmFunc(if (isFocusState.value) FocusButtonTargetAction.CancelFocus else FocusButtonTargetAction.Focus)
        // Both states are read after the setter call, so any update the setter makes to them is
        // seen here.
        if (needDialogState.value) openConfirmDialogState.value = true else confirmFuncState.value()
    }
}
