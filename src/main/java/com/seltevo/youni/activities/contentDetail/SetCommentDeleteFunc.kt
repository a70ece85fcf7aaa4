/*
 * Returns a setter that replaces the deletion handler held in the given state with the handler
 * passed to it.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment

private fun setCommentDeleteFunc(
    deleteCommentFunc: MutableState<((Comment) -> Unit)>
): (((Comment) -> Unit)) -> Unit = {
    deleteCommentFunc.value = it
}
