/*
 * Composable placeholder for the content input, drawing the placeholder string resource in gray at
 * 70% opacity at whatever font size the caller supplies.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import com.seltevo.youni.R

internal class ContentPlaceholderText(
    private val inputFontSize: TextUnit
) {
    @Composable
    operator fun invoke() =
        Text(
            text = stringResource(id = R.string.publish_content_text_placeholder),
            color = Color.Gray.copy(alpha = 0.7f),
            fontSize = inputFontSize
        )
}
