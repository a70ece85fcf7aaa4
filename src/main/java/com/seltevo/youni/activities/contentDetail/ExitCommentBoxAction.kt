/*
 * Callback that asks the comment box pop-up to move into its Exiting state.
 */
package com.seltevo.youni.activities.contentDetail

import com.seltevo.youni.activities.main.screen.InfluencePopState

class ExitCommentBoxAction(private val selfCommentBoxPopUpControlUpdate: (InfluencePopState) -> Unit): () -> Unit {
    override fun invoke() {
        selfCommentBoxPopUpControlUpdate(InfluencePopState.Exiting)
    }
}
