/*
 * Shared no-op callback for tab events that need no action.
 */
package com.seltevo.youni.activities.person

internal object PersonTabsPassiveAction : () -> Unit {
    override fun invoke() {

    }
}
