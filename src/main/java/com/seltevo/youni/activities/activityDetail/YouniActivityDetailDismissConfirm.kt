/*
 * Dismiss handler that passes the shared confirm-dialog state and false to setOpenConfirmDialog.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState

class YouniActivityDetailDismissConfirm(private val openConfirmDialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        setOpenConfirmDialog(openConfirmDialogState, false)
    }

}
