/*
 * Suspends for 350 ms, then opens the comment delete confirm dialog by setting its flag to true.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun OpenDeleteConfirmDelayed(openCommentDeleteConfirmDialog: MutableState<Boolean>) {
    delay(350)
    openCommentDeleteConfirmDialog.value = true
}
