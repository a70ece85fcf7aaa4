/*
 * A shared, stateless callback whose invocation has no effect.
 */
package com.seltevo.youni.activities.search

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
