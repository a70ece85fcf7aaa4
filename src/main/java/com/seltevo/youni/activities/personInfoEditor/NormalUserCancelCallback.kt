/*
 * A single shared no-argument callback whose invocation does nothing at all.
 */
package com.seltevo.youni.activities.personInfoEditor

object NormalUserCancelCallback : Function0<Unit> {
    override fun invoke() {}

}
