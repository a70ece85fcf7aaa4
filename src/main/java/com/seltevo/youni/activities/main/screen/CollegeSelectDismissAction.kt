/*
 * A callback that closes a dialog by setting its shared visibility flag to false.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.MutableState

class CollegeSelectDismissAction(
    private val openCollegeSelectDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openCollegeSelectDialog.value = false
    }
}
