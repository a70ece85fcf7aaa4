/*
 * Click handler that opens the mention selection screen through the given launcher and passes the
 * list chosen so far. It does this only while saveButtonClickable holds true; otherwise the click
 * does nothing.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.seltevo.youni.core.model.base.At

class AtSelectClick(
    private val context: Context,
    private val atSelectLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val contentAtList: MutableState<List<At>>,
    private val saveButtonClickable:MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both the flag and the list are read when the click happens, not when the handler is
        // built.
        val saveButtonClickState = saveButtonClickable.value
        if (saveButtonClickState) {
            launchAtSelectActivity(
                context,
                atSelectLauncher,
                contentAtList.value
            )
        }
    }
}
