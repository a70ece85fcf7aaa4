/*
 * A shared no-argument lambda whose invocation does nothing and returns Unit.
 */
package com.seltevo.youni.activities.contentDetail

object TagLambda : () -> Unit {
    override fun invoke() {
        return
    }
}
