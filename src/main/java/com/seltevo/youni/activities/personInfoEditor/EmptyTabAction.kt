package com.seltevo.youni.activities.personInfoEditor

/**
 * Shared no-op action for slots that require a () -> Unit.
 */
object EmptyTabAction: ()-> Unit {

    override fun invoke() {
    }

}
