/*
 * Ignores the given keyboard action scope, so invoking it performs nothing.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.text.KeyboardActionScope

internal object SearchBoxKeyboardAction : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {}
}
