/*
 * Invoked like a function, it emits no UI, so its slot stays blank.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.Composable

internal object SearchTabPageEmptyContent {
    /**
     * Nothing is drawn here.
     */
    @Composable
    operator fun invoke() {
    }
}
