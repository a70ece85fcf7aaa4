/*
 * A second shared no-op () -> Unit, for a separate callback slot.
 */
package com.seltevo.youni.activities.person

internal object PersonScreenPassiveActionB : () -> Unit {
    override fun invoke() {

    }
}
