/*
 * Singleton callback that ignores every call, doing nothing on invoke.
 */
package com.seltevo.youni.common

internal object AppBarLambda8 : () -> Unit {
    override fun invoke() {}
}
