/*
 * Stateless singleton callback whose invoke performs no action and returns immediately.
 */
package com.seltevo.youni.common

internal object AppBarLambda13 : () -> Unit {
    override fun invoke() {}
}
