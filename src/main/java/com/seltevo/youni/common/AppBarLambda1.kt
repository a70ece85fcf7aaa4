package com.seltevo.youni.common

/**
 * Shared no-op callback; invoking it does nothing and keeps no state.
 */
internal object AppBarLambda1 : () -> Unit {
    override fun invoke() {}
}
