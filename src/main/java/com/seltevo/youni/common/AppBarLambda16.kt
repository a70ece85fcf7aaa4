/*
 * Singleton no-op callback: invoking it has no effect and keeps no state.
 */
package com.seltevo.youni.common

internal object AppBarLambda16 : () -> Unit {
    override fun invoke() {}
}
