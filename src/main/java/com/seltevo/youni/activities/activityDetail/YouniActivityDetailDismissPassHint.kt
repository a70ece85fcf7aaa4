/*
 * Dismiss handler that passes the shared pass-hint dialog state and false to
 * setOpenYPassHintDialog.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState

class YouniActivityDetailDismissPassHint(private val openYPassHintDialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        setOpenYPassHintDialog(openYPassHintDialogState, false)
    }

}
