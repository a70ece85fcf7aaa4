/*
 * Composable object with an invoke operator that just calls BlankSpacer, without parameters.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable

internal object NoticeLambda13 {
    @Composable
    operator fun invoke() {
        BlankSpacer()
    }
}
