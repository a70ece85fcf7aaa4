/*
 * Confirm handler that runs the function currently held in confirmFunc, then hides the dialog by
 * clearing openConfirmDialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

/** 确认操作按钮 */
private class ConfirmAndDismissDialog(
    private val confirmFunc: MutableState<() -> Unit>,
    private val openConfirmDialog: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        confirmFunc.value()
        openConfirmDialog.value = false
    }
}
