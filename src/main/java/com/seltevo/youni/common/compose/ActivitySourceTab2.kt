/*
 * Provides a singleton matching setButtonStatusUpdateFunc's type that discards the given updater.
 */
package com.seltevo.youni.common.compose

data object ActivitySourceTab2 : ((BottomMenuButtonType, Boolean) -> Unit) -> Unit {
    override fun invoke(p1: ((BottomMenuButtonType, Boolean) -> Unit)) {
        // No-op default for setButtonStatusUpdateFunc
    }
}
