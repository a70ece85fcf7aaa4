/*
 * Internal to its module; call it as NoticeEmptySlot() from composable code.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable

internal object NoticeEmptySlot {
    /**
     * The body emits nothing, so any slot given this lambda renders empty.
     */
    @Composable
    operator fun invoke() {
    }
}
