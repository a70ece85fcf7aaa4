/*
 * Decides between the Focus and CancelFocus targets from the current isFocus value and passes the
 * chosen one to setDialogInfoAndConfirmFunc. It then either runs confirmFunc directly or opens the
 * confirm dialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

class FocusToggleAction(
    private val setDialogInfoAndConfirmFunc: (FocusButtonTargetAction) -> Unit,
    private val isFocus: MutableState<Boolean>,
    private val needDialog: MutableState<Boolean>,
    private val openConfirmDialog: MutableState<Boolean>,
    private val confirmFunc: MutableState<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        setDialogInfoAndConfirmFunc(
            if (isFocus.value) {
                FocusButtonTargetAction.CancelFocus
            } else {
                FocusButtonTargetAction.Focus
            }
        )
        // confirmFunc is read after the callback above has run, so any function it stored is the
        // one executed; when a dialog is needed, running it is left to the dialog's confirm path.
        if (!needDialog.value) {
            confirmFunc.value()
        } else {
            openConfirmDialog.value = true
        }
    }
}
