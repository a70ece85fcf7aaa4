package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

/**
 * 关注操作
 * @param setDialogInfoAndConfirmFunc 传入Focus, CancelFocus, Black, CancelBlack
 *  用于选择对应情况的对话框信息
 */
private class FocusToggleAction(
    private val setDialogInfoAndConfirmFunc: (FocusButtonTargetAction) -> Unit,
    private val isFocus: MutableState<Boolean>,
    private val needDialog: MutableState<Boolean>,
    private val openConfirmDialog: MutableState<Boolean>,
    private val confirmFunc: MutableState<() -> Unit>,
) : () -> Unit {
    override operator fun invoke() {
        // Following now targets CancelFocus, otherwise Focus. This runs before confirmFunc is
        // read, so anything it sets is already in place for either branch.
        setDialogInfoAndConfirmFunc(if (isFocus.value) FocusButtonTargetAction.CancelFocus else FocusButtonTargetAction.Focus)
        if (needDialog.value) { // 加载对应的对话窗
            openConfirmDialog.value = true
        } else { // 直接调用取消关注或者关注的具体方法
            confirmFunc.value()
        }
    }
}
