/*
 * A reusable callback that does nothing when invoked.
 */
package com.seltevo.youni.activities.search

internal object NoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
