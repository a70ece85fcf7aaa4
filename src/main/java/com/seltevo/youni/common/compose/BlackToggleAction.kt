package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

/** 拉黑操作 */
private class BlackToggleAction(
    private val setDialogInfoAndConfirmFunc: (FocusButtonTargetAction) -> Unit,
    private val isBlack: MutableState<Boolean>,
    private val needDialog: MutableState<Boolean>,
    private val openConfirmDialog: MutableState<Boolean>,
    private val confirmFunc: MutableState<() -> Unit>,
) : () -> Unit {
    override operator fun invoke() {
        // Blacked now targets CancelBlack, otherwise Black. This runs before the dialog opens or
        // confirmFunc is called.
        setDialogInfoAndConfirmFunc(if (isBlack.value) FocusButtonTargetAction.CancelBlack else FocusButtonTargetAction.Black)
        if (needDialog.value) {
            openConfirmDialog.value = true
        } else {
            confirmFunc.value()
        }
    }
}
