/*
 * A do-nothing () -> Unit that can fill a confirm-function slot.
 */
package com.seltevo.youni.common.compose

internal object EmptyConfirmFunc : () -> Unit {
    override fun invoke() {

    }
}
