/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package com.seltevo.youni.common.compose

internal object FocusButtonLabelNoOp : (Boolean) -> Unit {
    override fun invoke(
        p1: Boolean,
    ) {
    }
}
