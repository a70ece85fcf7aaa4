/*
 * Returns a menu handler that ignores which menu was chosen and always sets the pop-up state to
 * Coming.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.BottomMenuType

fun showComingPopUp(menuPopUpControl: MutableState<InfluencePopState>): (BottomMenuType) -> Unit {
    return { menuPopUpControl.value = InfluencePopState.Coming }
}
