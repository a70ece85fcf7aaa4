/*
 * Provides a shared no-argument callback whose invocation does nothing at all.
 */
package com.seltevo.youni.activities.main.screen

object ActivityListTabsNoOp : () -> Unit {

    override fun invoke() {}
}
