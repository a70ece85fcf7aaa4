/*
 * Text change handler that stores each new comment input after passing it through
 * CharacterUtil.cut with the fixed limit given at construction.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.util.CharacterUtil

class CommentTextLimitAction(private val commentEnLimit: Int, private val newCommentValue: MutableState<String>): (String) -> Unit {
    override fun invoke(p1: String) {
        newCommentValue.value = CharacterUtil.cut(p1, commentEnLimit)
    }
}
