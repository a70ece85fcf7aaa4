package com.seltevo.youni.activities.locationDetail

import androidx.compose.runtime.Composable

/**
 * Lambdas held in this object are built once and shared by every use.
 */
object LocationDetailActivityComposableSingletons {
    // Placeholder content that draws nothing
    val emptySheetContent: @Composable () -> Unit = {}
}
