/*
 * Runs the stored confirm action and then closes the confirmation dialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

internal class FocusButtonConfirm(
    private val confirmFuncDelegate: MutableState<() -> Unit>,
    private val openConfirmDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The action is read at call time. If it throws, the next line does not run and the dialog
        // stays open.
        confirmFuncDelegate.value.invoke()
        openConfirmDialogDelegate.value = false
    }
}
