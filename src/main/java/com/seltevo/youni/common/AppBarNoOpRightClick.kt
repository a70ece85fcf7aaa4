/*
 * Do-nothing right-click handler, one object shared by all uses.
 */
package com.seltevo.youni.common

/**
 * Stateless no-op callback object; invoking it performs no action whatsoever.
 */
internal object AppBarNoOpRightClick : () -> Unit {
    override fun invoke() {}
}
