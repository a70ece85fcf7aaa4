/*
 * Ignores both the bottom menu button type and the flag, so it fits this callback signature
 * without changing any state.
 */
package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.common.compose.BottomMenuButtonType

object BottomMenuButtonStatusUpdate : (BottomMenuButtonType, Boolean) -> Unit {
    override fun invoke(p1: BottomMenuButtonType, p2: Boolean) {
        // Default handler: does nothing
    }
}
