/*
 * Writes each pop-up state it receives into the shared navigation pop-up state, so composables
 * reading that state recompose.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState

class NavPopUpControlUpdate(
    private val navPopUpControlState: MutableState<InfluencePopState>,
) : (InfluencePopState) -> Unit {
    override fun invoke(p1: InfluencePopState) {
        this.navPopUpControlState.value = p1
    }
}
