/*
 * Runs once a collect request completes; it flips isCollect and then reports the new value to the
 * Collect button.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState

class CollectToggleCallback(
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    private val isCollect: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Flipping before the update means the button gets the new state, e.g. false becomes true
        // and the button is told true.
        isCollect.value = !isCollect.value
        buttonStatusUpdate(
            BottomMenuButtonType.Collect,
            isCollect.value
        )
    }
}
