/*
 * Accepts a text value and discards it, doing nothing when invoked.
 */
package com.seltevo.youni.common.compose

internal object CommonInputTextFieldOnChange : (String) -> Unit {
    override fun invoke(text: String) {}
}
