/*
 * Wraps a call to launchLabelSelectActivity, with the given context and launcher, as a no-argument
 * function object that can be passed where a () -> Unit click handler is expected.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class OpenLabelSelector(
    private val context: Context,
    private val labelLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val saveButtonClickable: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Invocations do nothing while this shared flag is false.
        if (saveButtonClickable.value) {
            launchLabelSelectActivity(context, labelLauncher)
        }
    }
}
