/*
 * A callable that flips the focus state on each call and reports the new value to
 * buttonStatusUpdate as the Focus button, after black has already been cleared.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

internal class FocusToggleResult(
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    private val isFocusState: MutableState<Boolean>,
    private val isBlackState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isFocusState.value = !isFocusState.value
        // Focus and black exclude each other: turning focus on clears black, turning it off leaves
        // black unchanged.
        if (isFocusState.value) isBlackState.value = false
        buttonStatusUpdate(BottomMenuButtonType.Focus, isFocusState.value)
    }
}
