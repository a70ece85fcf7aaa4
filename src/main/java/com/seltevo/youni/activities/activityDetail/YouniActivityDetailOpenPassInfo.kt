/*
 * Launches the pass info screen with false as its second argument, then sets the pass-hint dialog
 * state to false through setOpenYPassHintDialog.
 */
package com.seltevo.youni.activities.activityDetail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.passInfo.launchPassInfoActivity

class YouniActivityDetailOpenPassInfo(
    private val context: Context,
    private val openYPassHintDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        launchPassInfoActivity(context, false)
        setOpenYPassHintDialog(openYPassHintDialogState, false)
    }

}
