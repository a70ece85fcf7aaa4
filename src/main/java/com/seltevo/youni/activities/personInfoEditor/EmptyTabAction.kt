package com.seltevo.youni.activities.personInfoEditor

/**
 * Shared no-op action for slots that require a () -> Unit.
 */
// Tab action that does nothing.
object EmptyTabAction: ()-> Unit {
    /**
     * Left empty so tabs with no action can share one instance.
     */
    override fun invoke() {
    }

}
