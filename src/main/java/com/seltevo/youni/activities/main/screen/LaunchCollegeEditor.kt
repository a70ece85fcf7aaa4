package com.seltevo.youni.activities.main.screen

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity

class LaunchCollegeEditor(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // Always opens the College item with doUpdate = false, and any result arrives in the
        // launcher's callback rather than here.
        launchAccountDetailInfoItemEditorActivity(
            context,
            launcher,
            DetailInfoType.College,
            "",
            doUpdate = false
        )
    }
}
