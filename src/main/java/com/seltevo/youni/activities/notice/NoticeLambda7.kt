/*
 * Composable object; calling NoticeLambda7() invokes it, which only calls BlankSpacer.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable

internal object NoticeLambda7 {
    @Composable
    operator fun invoke() {
        BlankSpacer()
    }
}
