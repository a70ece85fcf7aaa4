/*
 * Wraps the right-click callback as a function object to hand to an icon's click handler.
 */
package com.seltevo.youni.common

/**
 * Each invoke calls onRightClick exactly once, with no extra logic.
 */
internal class AppBarRightIconClick(
    private val onRightClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRightClick()
    }
}
