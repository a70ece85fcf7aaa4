/*
 * Writes each pop-up state it receives into the shared menu pop-up state, so composables reading
 * that state recompose.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState

class MenuPopUpControlUpdate(
    private val menuPopUpControlState: MutableState<InfluencePopState>,
) : (InfluencePopState) -> Unit {
    override fun invoke(p1: InfluencePopState) {
        menuPopUpControlState.value = p1
    }
}
