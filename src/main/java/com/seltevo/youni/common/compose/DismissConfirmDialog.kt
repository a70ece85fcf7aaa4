/*
 * Dismiss handler that only clears openConfirmDialog, so the dialog closes without running the
 * stored confirm function.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

/** 关闭确认对话框 */
private class DismissConfirmDialog(
    private val openConfirmDialog: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        openConfirmDialog.value = false
    }
}
