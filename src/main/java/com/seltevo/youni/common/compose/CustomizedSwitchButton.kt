/*
 * Draws an animated on/off switch as a rounded track with a white circular thumb, and reports each
 * toggle through a callback. The switch keeps its own checked state, seeded from the value passed
 * on the first composition. A click flips that state, which recolours the track and changes the
 * thumb's target offset. A spacer whose width animates toward that offset pushes the thumb along a
 * row.
 */
package com.seltevo.youni.common.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.seltevo.youni.common.baseCardFlowBackgroundColor

@Composable
fun CustomSwitchButton(
    value: Boolean,
    onValueChanged: (Boolean) -> Unit = {},
    switchPadding: Dp = 2.5.dp,
    buttonWidth: Dp = 46.dp,
    buttonHeight: Dp = 30.dp

) {
    // Because remember has no key, later changes to value do not reset this state.
    var checked by remember { mutableStateOf(value) }
    // Thumb diameter is the track height minus padding on both sides; with the defaults, 30 - 2 *
    // 2.5 = 25dp.
    val thumbSize by remember { mutableStateOf(buttonHeight - 2 * switchPadding) }
    var thumbOffset by remember { mutableStateOf(0.dp) }
    val interactionSource = remember { MutableInteractionSource() }
    // This is the thumb's travel across the padded row; with the defaults, 46 - 25 - 5 = 16dp, so
    // the 16dp spacer plus the 25dp thumb fill the 41dp inner width.
    thumbOffset = if (checked) buttonWidth - thumbSize - 2 * switchPadding else 0.dp
    // This animates the spacer width between 0 and the travel over 300ms.
    val thumbOffsetAnimation by animateDpAsState(
        if (checked) thumbOffset else 0.dp,
        animationSpec = tween(
            durationMillis = 300, easing = LinearOutSlowInEasing
        )
    )

    // Passing indication = null removes the press ripple from the track.
    Box(modifier = Modifier
        .width(buttonWidth)
        .height(buttonHeight)
        .clip(CircleShape)
        .background(if (checked) Color(0xFFFF3238) else baseCardFlowBackgroundColor)
        .clickable(
            interactionSource = interactionSource, indication = null
        ) {
            // The local state flips first so the callback receives the new value.
            checked = !checked
            onValueChanged(checked)
        }, contentAlignment = Alignment.TopStart) {

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(switchPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only the width of this transparent spacer moves, and it carries the thumb to the
            // right.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(thumbOffsetAnimation)
                    .background(Color.Transparent)
            )
            Box(
                modifier = Modifier
                    .size(thumbSize)
                    .clip(CircleShape)
                    .background(Color.White)
            )
        }

    }
}
