/*
 * Shows the empty state of the passcode-verify record list by handing an image and a text resource
 * to EmptyBox.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

internal object PasscodeVerifyRecordEmptyState {
    @Composable
    operator fun invoke() {
        // Same image as the message empty state, but with the record-specific text.
        EmptyBox(R.mipmap.empty_message_notice, R.string.empty_record_notice)
    }
}
