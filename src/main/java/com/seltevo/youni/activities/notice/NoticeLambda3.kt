/*
 * A parameterless invoke operator on this composable object delegates solely to BlankSpacer.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable

internal object NoticeLambda3 {
    @Composable
    operator fun invoke() {
        BlankSpacer()
    }
}
