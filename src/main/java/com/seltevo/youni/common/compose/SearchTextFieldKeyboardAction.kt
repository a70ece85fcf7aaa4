/*
 * Receives a keyboard action scope and does nothing with it when invoked.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.text.KeyboardActionScope

internal object SearchTextFieldKeyboardAction : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {}
}
