/*
 * Returns a callback bound to one MutableState, and calling it stores the given pop-up state so
 * Compose readers of that state recompose.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState

private fun selfCommentBoxPopUpControlUpdate(
    selfCommentBoxPopUpControl: MutableState<InfluencePopState>
): (InfluencePopState) -> Unit = {
    selfCommentBoxPopUpControl.value = it
}
