/*
 * Returns its input string unchanged, as a shared singleton transform.
 */
package com.seltevo.youni.common.compose

internal object SearchTextFieldIdentity : (String) -> String {
    override fun invoke(text: String): String = text
}
