/*
 * Wraps a given lambda as a Function0 that forwards each invocation to it.
 */
package com.seltevo.youni.activities.personInfoEditor

class ScreenFinishCallback(private val onFinish: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onFinish()
    }

}
