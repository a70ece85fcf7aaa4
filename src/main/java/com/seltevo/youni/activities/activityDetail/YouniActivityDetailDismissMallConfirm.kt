/*
 * Dismiss handler that passes the shared mall confirm-dialog state and false to
 * setOpenMallConfirmDialog.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState

class YouniActivityDetailDismissMallConfirm(private val openMallConfirmDialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        setOpenMallConfirmDialog(openMallConfirmDialogState, false)
    }

}
