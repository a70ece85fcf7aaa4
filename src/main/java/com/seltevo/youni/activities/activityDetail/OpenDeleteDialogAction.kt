/*
 * Sends Exiting through update at once, then launches OpenDeleteDialogDelayed on scope. The delete
 * confirmation flag is therefore set only after that delay, not during this call.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenDeleteDialogAction(
    private val update: (InfluencePopState) -> Unit,
    private val scope: CoroutineScope,
    private val openCommentDeleteConfirmDialog: MutableState<Boolean>
) {

    operator fun invoke(){

        update(InfluencePopState.Exiting)
        scope.launch {
            OpenDeleteDialogDelayed(
                openCommentDeleteConfirmDialog
            ).invoke()
        }
    }
}
