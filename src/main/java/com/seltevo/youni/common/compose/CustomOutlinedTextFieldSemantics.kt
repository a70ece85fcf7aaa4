/*
 * Receives a semantics receiver but sets no properties on it, adding no semantics.
 */
package com.seltevo.youni.common.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CustomOutlinedTextFieldSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
