/*
 * Stateless singleton no-op callback; invoke returns Unit without side effects.
 */
package com.seltevo.youni.common

internal object AppBarLambda5 : () -> Unit {
    override fun invoke() {}
}
