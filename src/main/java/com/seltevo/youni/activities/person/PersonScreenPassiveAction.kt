/*
 * A single shared no-op () -> Unit for callbacks that must do nothing.
 */
package com.seltevo.youni.activities.person

internal object PersonScreenPassiveAction : () -> Unit {
    override fun invoke() {

    }
}
