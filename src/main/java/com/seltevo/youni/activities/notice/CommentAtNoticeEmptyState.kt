/*
 * An internal object whose composable invoke shows the same EmptyBox as the other three notice
 * empty states.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

internal object CommentAtNoticeEmptyState {
    @Composable
    operator fun invoke() {
        // Empty state that pairs the message-notice image with the empty_message_notice text.
        EmptyBox(R.mipmap.empty_message_notice, R.string.empty_message_notice)
    }
}
