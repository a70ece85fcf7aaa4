/*
 * Runs each typed comment value through CharacterUtil.cut with the configured limit, then stores
 * the result, not the raw input, in shared draft state.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.util.CharacterUtil

class CommentInputChange(
    private val commentEnLimit: Int,
    private val newCommentValueState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val cut = CharacterUtil.cut(it, commentEnLimit)
        this.newCommentValueState.value = cut
    }
}
