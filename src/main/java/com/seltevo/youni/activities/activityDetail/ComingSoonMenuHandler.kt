/*
 * Responds to any bottom-menu selection by setting the shared popup state to Coming.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.BottomMenuType

internal class ComingSoonMenuHandler(
    private val menuPopUpControl: MutableState<InfluencePopState>
) :
    (BottomMenuType) -> Unit {
    override fun invoke(it: BottomMenuType) {
        // The menu type is ignored, so every type gives the same popup.
        menuPopUpControl.value = InfluencePopState.Coming
    }
}
