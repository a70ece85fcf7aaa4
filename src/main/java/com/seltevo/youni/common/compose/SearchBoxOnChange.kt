/*
 * Receives changed text and discards it, so invoking it has no effect.
 */
package com.seltevo.youni.common.compose

internal object SearchBoxOnChange : (String) -> Unit {
    override fun invoke(text: String) {}
}
