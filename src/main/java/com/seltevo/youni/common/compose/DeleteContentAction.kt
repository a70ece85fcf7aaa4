/*
 * Handles a delete request for one content item. It records the content id, then either runs the
 * stored confirm function at once or opens the confirm dialog, depending on needDialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.content.Content

class DeleteContentAction(
    private val setContentDeleteDialogInfoAndConfirmFunc: (Int) -> Unit,
    private val content: Content,
    private val needDialog: MutableState<Boolean>,
    private val openConfirmDialog: MutableState<Boolean>,
    private val confirmFunc: MutableState<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        // Called before confirmFunc is read, so any confirm function this sets is the one run
        // below.
        setContentDeleteDialogInfoAndConfirmFunc(content.id)
        if (!needDialog.value) {
            confirmFunc.value()
        } else {
            openConfirmDialog.value = true
        }
    }
}
