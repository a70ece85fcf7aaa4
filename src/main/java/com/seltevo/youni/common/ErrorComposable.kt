/*
 * Retry placeholder for a failed load: grey text centred across the whole area, which can be
 * tapped anywhere.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Shown where a list failed to load; a tap anywhere on it calls onclick to load again.
 */
@Composable
fun ErrorComposable(onclick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onclick),
        contentAlignment = Alignment.Center
    ) {
        // The text is fixed in the code, not a string resource, so it does not change with the
        // app's language.
        Text(text = "出错了，点击重试", color = Color.Gray, fontSize = 14.sp)
    }
}
