/*
 * A callback with no parameters whose invocation does nothing.
 */
package com.seltevo.youni.common.compose

private object BottomMenuItemAction : () -> Unit {
    override fun invoke() {}
}
