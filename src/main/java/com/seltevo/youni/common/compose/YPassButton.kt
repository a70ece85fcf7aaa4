/*
 * Draws a black, rounded, full-row-style button whose width is 70% of the current screen width,
 * showing a white label and an optional trailing icon. A tap runs the caller's callback, with no
 * ripple or press highlight.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A buttonIconId of 0 means no icon; clickFunc defaults to a no-op.
 */
@Composable
fun YPassButton(
    buttonText: String,
    buttonIconId: Int = 0,
    italic: Boolean = false,
    clickFunc: () -> Unit = {}
) {
    // Remembered so the same source survives recomposition; paired with indication = null, taps
    // give no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Width follows screenWidthDp, so a 360 dp screen gives a 252 dp button; height stays fixed at
    // 40 dp.
    Box(
        Modifier
            .height(40.dp)
            .width(LocalConfiguration.current.screenWidthDp.dp * 0.7f)
            .background(color = Color.Black, shape = RoundedCornerShape(7.5.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                clickFunc()
            },
        contentAlignment = Alignment.Center,
    ) {
        // The Row wraps its content, and the Box centres it, so label and icon are centred
        // together as one group.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buttonText,
                color = Color.White,
                fontSize = 15.5.sp,
                fontWeight = FontWeight.SemiBold,
                fontStyle = if(italic) FontStyle.Italic else FontStyle.Normal
            )

            // Checking for 0 keeps painterResource from being called without a real resource id.
            if (buttonIconId != 0) {

                Spacer(Modifier.width(10.dp))

                // FillHeight at 15 dp derives the width from the image's aspect ratio; the null
                // description makes accessibility services skip it.
                Image(
                    painter = painterResource(id = buttonIconId),
                    contentDescription = null,
                    Modifier.height(15.dp),
                    contentScale = ContentScale.FillHeight,
                )
            }
        }
    }
}
