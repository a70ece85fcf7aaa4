/*
 * Replaces the delete handler held in shared state with the supplied function, so later reads of
 * that state get the newest handler.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.common.Comment

class SetCommentDeleteFunc(
    private val deleteCommentFuncState: MutableState<(Comment) -> Unit>,
) : (((Comment) -> Unit)) -> Unit {
    override fun invoke(it: (Comment) -> Unit) {
        this.deleteCommentFuncState.value = it
    }
}
