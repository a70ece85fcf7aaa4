/*
 * Singleton callback with an empty invoke, so calling it changes nothing.
 */
package com.seltevo.youni.common

internal object AppBarLambda20 : () -> Unit {
    override fun invoke() {}
}
