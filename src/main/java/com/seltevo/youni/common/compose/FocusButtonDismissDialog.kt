/*
 * A callback that closes the confirmation dialog by setting its open state to false.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

internal class FocusButtonDismissDialog(
    private val openConfirmDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openConfirmDialogDelegate.value = false
    }
}
