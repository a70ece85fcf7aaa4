/*
 * Stateless singleton callback; calling it does nothing and returns Unit.
 */
package com.seltevo.youni.common

internal object AppBarLambda12 : () -> Unit {
    override fun invoke() {}
}
