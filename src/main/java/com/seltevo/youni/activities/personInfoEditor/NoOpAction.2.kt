package com.seltevo.youni.activities.personInfoEditor

/**
 * Shared callback that does nothing, for slots that require an action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
