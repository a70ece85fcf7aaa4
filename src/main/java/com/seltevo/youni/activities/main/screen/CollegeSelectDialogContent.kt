/*
 * Shows a confirm dialog whose visibility is driven by a shared open flag. Cancelling only clears
 * the flag. Confirming clears the flag and then opens the account detail editor for the College
 * field through the given launcher, with an empty value and doUpdate set to false.
 */
package com.seltevo.youni.activities.main.screen

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.common.compose.ConfirmDialogBox

class CollegeSelectDialogContent(
    private val openCollegeSelectDialog: MutableState<Boolean>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    @Composable
    operator fun invoke() {
        // Keyed on the state object, so the dismiss callback keeps the same instance across
        // recompositions.
        val onDismiss = remember(openCollegeSelectDialog) {
            CollegeSelectDismissAction(openCollegeSelectDialog)
        }
        // The confirm action clears the flag before launching the editor, so the dialog is closed
        // whatever result the editor later returns.
        ConfirmDialogBox(
            dialogHint = "请先选择学校～",
            secondDialogHint = "",
            closeButtonText = "取消",
            confirmButtonText = "去选择",
            closeClicked = onDismiss,
            confirmClicked = {
                openCollegeSelectDialog.value = false
                launchAccountDetailInfoItemEditorActivity(
                    context, launcher, DetailInfoType.College, "",
                    doUpdate = false
                )
            }
        )
    }
}
