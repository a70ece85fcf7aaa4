/*
 * Suspends for 350 ms, then sets the delete confirmation flag to true; if the coroutine is
 * cancelled first, the flag stays unset.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class OpenDeleteDialogDelayed(
    private val openCommentDeleteConfirmDialog: MutableState<Boolean>
) {

    suspend operator fun invoke(){
        delay(350)
        openCommentDeleteConfirmDialog.value = true
    }
}
