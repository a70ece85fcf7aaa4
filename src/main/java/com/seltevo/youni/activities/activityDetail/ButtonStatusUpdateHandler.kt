/*
 * Stores a callback that takes a bottom-menu button type and a flag in shared Compose state, so
 * readers of that state can call it.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.compose.BottomMenuButtonType

private class ButtonStatusUpdateHandler(private val buttonStatusUpdate: MutableState<(BottomMenuButtonType, Boolean) -> Unit>) :
    ((BottomMenuButtonType, Boolean) -> Unit) -> Unit {
    override fun invoke(it: (BottomMenuButtonType, Boolean) -> Unit) {
        buttonStatusUpdate.value = it
    }
}
