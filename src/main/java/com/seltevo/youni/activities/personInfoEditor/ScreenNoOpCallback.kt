package com.seltevo.youni.activities.personInfoEditor

/**
 * A single shared Function0 instance whose invoke has an empty body.
 */
object ScreenNoOpCallback : Function0<Unit> {
    override fun invoke() {}

}
