package com.seltevo.youni.common

/**
 * Each invoke calls onRightClick exactly once, with no extra logic.
 */
internal class AppBarRightClick21(
    private val onRightClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRightClick()
    }
}
