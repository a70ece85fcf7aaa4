/*
 * A shared button status callback that ignores both arguments and does nothing.
 */
package com.seltevo.youni.common.compose

internal object FocusButtonNoOpStatus : (BottomMenuButtonType, Boolean) -> Unit {
    override fun invoke(
        p1: BottomMenuButtonType,
        p2: Boolean,
    ) {
    }
}
