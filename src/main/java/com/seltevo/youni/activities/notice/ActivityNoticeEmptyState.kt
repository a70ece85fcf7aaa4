/*
 * A composable object invoked like a function: it shows the notice list's empty state through
 * EmptyBox.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

internal object ActivityNoticeEmptyState {
    @Composable
    operator fun invoke() {
        // Identical to LikeAndCollectNoticeEmptyState, NewFocusNoticeEmptyState and
        // CommentAtNoticeEmptyState; editing one leaves the others unchanged.
        EmptyBox(R.mipmap.empty_message_notice, R.string.empty_message_notice)
    }
}
