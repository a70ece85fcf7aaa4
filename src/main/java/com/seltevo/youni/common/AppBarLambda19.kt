/*
 * Stateless singleton callback; each invocation does nothing and returns Unit.
 */
package com.seltevo.youni.common

internal object AppBarLambda19 : () -> Unit {
    override fun invoke() {}
}
