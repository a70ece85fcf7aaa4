/*
 * Click handler for the position entry, opening the position-select activity through the given
 * result launcher only while the save-button state is clickable.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

internal class PublishPositionClick(
    private val context: Context,
    private val positionSelectLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val saveButtonClickable: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When saveButtonClickable is false, the click is ignored and nothing is launched.
        if (saveButtonClickable.value) {
            launchPositionSelectActivity(context, positionSelectLauncher)
        }
    }
}
