/*
 * Decides between the Black and CancelBlack targets from the current isBlack value and hands the
 * chosen one to setDialogInfoAndConfirmFunc. It then either runs confirmFunc at once or opens the
 * confirm dialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

class BlackToggleAction(
    private val setDialogInfoAndConfirmFunc: (FocusButtonTargetAction) -> Unit,
    private val isBlack: MutableState<Boolean>,
    private val needDialog: MutableState<Boolean>,
    private val openConfirmDialog: MutableState<Boolean>,
    private val confirmFunc: MutableState<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        setDialogInfoAndConfirmFunc(
            if (isBlack.value) {
                FocusButtonTargetAction.CancelBlack
            } else {
                FocusButtonTargetAction.Black
            }
        )
        // confirmFunc.value is read only after the callback above has run, so any function it
        // stored there is the one invoked; otherwise setting openConfirmDialog leaves running it
        // to the dialog.
        if (!needDialog.value) {
            confirmFunc.value()
        } else {
            openConfirmDialog.value = true
        }
    }
}
