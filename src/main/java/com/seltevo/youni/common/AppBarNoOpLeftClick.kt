/*
 * Do-nothing left-click handler; one shared instance serves every caller.
 */
package com.seltevo.youni.common

/**
 * Shared no-op callback; invoking it does nothing and keeps no state.
 */
internal object AppBarNoOpLeftClick : () -> Unit {
    override fun invoke() {}
}
