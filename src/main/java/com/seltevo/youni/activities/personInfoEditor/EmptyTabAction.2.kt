package com.seltevo.youni.activities.personInfoEditor

// Tab action that does nothing.
internal object EmptyTabAction : () -> Unit {
    /**
     * Left empty so tabs with no action can share one instance.
     */
    override fun invoke() {

    }
}
