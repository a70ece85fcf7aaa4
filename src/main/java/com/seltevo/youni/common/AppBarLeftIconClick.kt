/*
 * Wraps the left-click callback as a function object to pass as an icon handler.
 */
package com.seltevo.youni.common

/**
 * Each invoke calls onLeftClick exactly once, with no extra checks.
 */
internal class AppBarLeftIconClick(
    private val onLeftClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLeftClick()
    }
}
