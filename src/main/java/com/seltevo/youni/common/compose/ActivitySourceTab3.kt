package com.seltevo.youni.common.compose

// No-op button status update
data object ActivitySourceTab3 : (BottomMenuButtonType, Boolean) -> Unit {

    /**
     * Both arguments are ignored, so calling it never changes any button state.
     */
    override fun invoke(p1: BottomMenuButtonType, p2: Boolean) {
    }
}
