/*
 * Writes each pop-up state it receives into the self-comment-box pop-up state, and fits the pop-up
 * callback parameter of ShowCommentBoxUpdate.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState

class SelfCommentBoxPopUpControlUpdate(
    private val selfCommentBoxPopUpControlState: MutableState<InfluencePopState>,
) : (InfluencePopState) -> Unit {
    override fun invoke(p1: InfluencePopState) {
        this.selfCommentBoxPopUpControlState.value = p1
    }
}
