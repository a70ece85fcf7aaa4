package com.seltevo.youni.activities.personInfoEditor

/**
 * Single shared instance for places that need a click handler that does nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
