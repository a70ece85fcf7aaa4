/*
 * Callback wrapper whose invoke simply forwards each call to the supplied onLeftClick.
 */
package com.seltevo.youni.common

internal class AppBarLeftClick17(
    private val onLeftClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLeftClick()
    }
}
