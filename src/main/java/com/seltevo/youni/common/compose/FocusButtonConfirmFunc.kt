/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package com.seltevo.youni.common.compose

internal object FocusButtonConfirmFunc : () -> Unit {
    override fun invoke() {
    }
}
