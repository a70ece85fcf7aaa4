/*
 * Stacks a status-bar-high strip, the caller's content and a navigation-bar-high strip, so the
 * content sits between the system bars on a primary-colored band at each end.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.statusBarsHeight

/**
 * Full-size column that pads the content with status bar and navigation bar
 * spacers in the primary color.
 */
@Composable
fun BaseScreen(
    content: @Composable() () -> Unit
) {
    // Children are laid out top-down in call order: status strip, content, then navigation strip.
    Column(modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Its height comes from the accompanist status bar inset, and fillMaxWidth makes the
        // primary color span the full width.
        Spacer(
            modifier = Modifier
                .background(color = MaterialTheme.colors.primary)
                .statusBarsHeight()
                .fillMaxWidth()
        )
        content()
        // The content gets no weight, so when it is shorter than the column this strip follows
        // straight after it rather than being pinned to the bottom.
        Spacer(
            modifier = Modifier
                .background(color = MaterialTheme.colors.primary)
                .navigationBarsHeight()
                .fillMaxWidth()
        )
    }
}
