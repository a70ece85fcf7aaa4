/*
 * A shared callback for places that need an action where nothing happens.
 */
package com.seltevo.youni.activities.personInfoEditor

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
