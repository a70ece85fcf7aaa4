/*
 * A singleton action whose invocation leaves everything unchanged.
 */
package com.seltevo.youni.activities.search

internal object NoOpAction5 : () -> Unit {
    override fun invoke() {
    }
}
