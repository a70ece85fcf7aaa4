/*
 * Callback that moves the comment pop-up into its Exiting state, then launches a coroutine that
 * opens the delete confirm dialog after the 350 ms wait in OpenDeleteConfirmDelayed; invoke itself
 * returns without waiting.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowDeleteConfirmAction(
    private val selfCommentBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val openCommentDeleteConfirmDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        selfCommentBoxPopUpControlUpdate(InfluencePopState.Exiting)
        coroutineScope.launch { OpenDeleteConfirmDelayed(openCommentDeleteConfirmDialog) }
    }
}
