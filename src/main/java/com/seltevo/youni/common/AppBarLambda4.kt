package com.seltevo.youni.common

/**
 * Stateless no-op callback object; invoking it performs no action whatsoever.
 */
internal object AppBarLambda4 : () -> Unit {
    override fun invoke() {}
}
