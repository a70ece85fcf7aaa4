package com.seltevo.youni.activities.personInfoEditor

/**
 * Callback whose invoke does nothing, usable wherever a () -> Unit is needed.
 */
private object EmptyCallback : () -> Unit {
    override fun invoke() {
    }

}
