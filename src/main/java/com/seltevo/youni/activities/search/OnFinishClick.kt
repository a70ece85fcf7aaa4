/*
 * Wraps the finish callback so a click simply forwards to it.
 */
package com.seltevo.youni.activities.search

internal class OnFinishClick(private val onFinish: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFinish()
    }
}
