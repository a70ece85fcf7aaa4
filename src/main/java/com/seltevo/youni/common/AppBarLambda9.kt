/*
 * Stateless singleton callback whose invoke body is empty, a pure no-op.
 */
package com.seltevo.youni.common

internal object AppBarLambda9 : () -> Unit {
    override fun invoke() {}
}
