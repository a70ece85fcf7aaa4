/*
 * Returns the given text unchanged, as a shared singleton string transform.
 */
package com.seltevo.youni.common.compose

internal object CommonInputTextFieldIdentity : (String) -> String {
    override fun invoke(text: String): String = text
}
