/*
 * Pairs a tab title and click callback with its screen composable.
 */
package com.seltevo.youni.common.compose

import androidx.compose.runtime.Composable

class TabItem(
    val title: String,
    val clicked: (() -> Unit),
    var screen: @Composable (@Composable () -> Unit) -> Unit
)
