/*
 * Returns a setter that stores a new comment-and-string handler in the given state, replacing the
 * previous one.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment

internal fun setCommentSubmitFunc(
    submitCommentFunc: MutableState<((Comment, String) -> Unit)>
): (((Comment, String) -> Unit)) -> Unit = {
    submitCommentFunc.value = it
}
