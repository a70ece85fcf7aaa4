/*
 * Accepts new text and ignores it, so invoking it changes nothing.
 */
package com.seltevo.youni.common.compose

internal object SearchTextFieldOnChange : (String) -> Unit {
    override fun invoke(text: String) {}
}
