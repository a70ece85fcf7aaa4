/*
 * Shared do-nothing callback for an app bar icon with no action.
 */
package com.seltevo.youni.common

/**
 * No-op icon callback singleton; invoking it has no observable effect.
 */
internal object AppBarIconNoOpClick : () -> Unit {
    override fun invoke() {}
}
