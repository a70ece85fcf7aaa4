/*
 * Builds a callback that writes each pop-up state it receives into the given menu state holder.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState

private fun popUpControlUpdate(
    menuPopUpControl: MutableState<InfluencePopState>
): (InfluencePopState) -> Unit = {
    menuPopUpControl.value = it
}
