package com.seltevo.youni.activities.personInfoEditor

/**
 * Do-nothing action; one shared instance serves every caller.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
