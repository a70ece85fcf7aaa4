package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

internal object NoticeLambda12 {
    @Composable
    operator fun invoke() {
        // Identical to NoticeLambda2, 8 and 10; editing one leaves the others unchanged.
        EmptyBox(R.mipmap.empty_message_notice, R.string.empty_message_notice)
    }
}
