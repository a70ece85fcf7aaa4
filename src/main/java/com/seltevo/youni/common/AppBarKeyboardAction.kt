/*
 * Wraps onRightClick in the shape a keyboard action handler needs, so a keyboard action can reuse
 * that callback.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * Ignores the keyboard action scope and runs onRightClick for any action.
 */
internal class AppBarKeyboardAction(
    private val onRightClick: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardScope: KeyboardActionScope) {
        onRightClick()
    }
}
