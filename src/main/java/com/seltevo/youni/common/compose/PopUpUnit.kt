/*
 * Renders a bottom popup whose position and backdrop follow a state value owned by the caller, who
 * passes it in with a callback that reports state changes. Coming and Hold animate the popup up
 * into view, and other states push it below the screen. When an animation ends, Coming is reported
 * as Hold and Exiting as Hidden, so the caller must feed that new state back in. Tapping the
 * backdrop during Hold requests Exiting, and nothing is composed while Hidden.
 */
package com.seltevo.youni.common.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.seltevo.youni.activities.main.screen.InfluencePopState

@Composable
fun PopUpUnit(
    popUpControl: InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    animationMillis: Int,
    unitTotalHeight: Dp,
    boxModifier: Modifier = Modifier.background(Color.Transparent),
    boxShadowEnabled: Boolean = false,
    surfaceModifier: Modifier = Modifier,
    surfaceColor: Color = Color.Transparent,
    surfaceShape: RoundedCornerShape,
    surfaceContent: @Composable () -> Unit
) {
    // The bottom navigation-bar inset is added to the popup's height, so the container reaches
    // under the bar while the surface stays above it.
    val bottomPadding = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
        .asPaddingValues().calculateBottomPadding()

    // For example, a 300dp unit over a 48dp bar gives 348dp.
    val unitRealHeight = unitTotalHeight + bottomPadding

    // 0 = fully shown, 1 = fully pushed below the screen
    val targetPercentage =
        if ((popUpControl == InfluencePopState.Coming) or
            (popUpControl == InfluencePopState.Hold)
        ) {
            0f
        } else {
            1f
        }

    // The finished listener only advances Coming and Exiting, which completes the handshake with
    // the caller.
    val popUpNode by animateFloatAsState(
        targetValue = targetPercentage,
        finishedListener = {
            if (popUpControl == InfluencePopState.Coming) {
                popUpControlUpdate(InfluencePopState.Hold)
            }
            if (popUpControl == InfluencePopState.Exiting) {
                popUpControlUpdate(InfluencePopState.Hidden)
            }
        },
        animationSpec = tween(
            durationMillis = animationMillis,
            easing = LinearOutSlowInEasing
        )
    )

    // Hold and Hidden pin the offset instead of using the animated value, so entering either state
    // places the popup at once. Other states follow the animation: at 0.25 with 348dp, the popup
    // sits 87dp down.
    val offsetHeight: Dp = when (popUpControl) {
        InfluencePopState.Hold -> {
            unitRealHeight * 0f
        }

        InfluencePopState.Hidden -> {
            unitRealHeight * 1f
        }

        else -> {
            unitRealHeight * popUpNode
        }
    }

    val offset = surfaceModifier.offset(y = offsetHeight)

    // Backdrop alpha is 0 when the popup is fully down and reaches 0.57 when fully up, and it is
    // about 0.285 halfway.
    val boxColor: Modifier = if (boxShadowEnabled) {
        boxModifier.background(
            color = Color.Black.copy(alpha = (1 - popUpNode) * 0.57f)
        )
    } else {
        boxModifier
    }

    // While Hidden, neither the backdrop nor the content is composed, so neither can take taps.
    if (popUpControl != InfluencePopState.Hidden) {
        // The backdrop and the surface share one interaction source, and indication is null, so
        // neither shows a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val boxMaxSize = boxColor.fillMaxSize()

        Box(
            modifier = boxMaxSize.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (popUpControl == InfluencePopState.Hold) {
                        // Only Hold reacts, so taps during Coming or Exiting are ignored.
                        popUpControlUpdate(InfluencePopState.Exiting)
                    }
                }
            ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            val boxModifier = offset.fillMaxWidth()
                .height(unitRealHeight)
                .background(Color.Transparent)

            Box(
                modifier = boxModifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The surface omits the bottom inset, so the area under the navigation bar stays
                // transparent. Its empty click handler consumes taps so they never reach the
                // backdrop's dismiss handler.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(unitRealHeight - bottomPadding)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {}
                        ),
                    shape = surfaceShape,
                    color = surfaceColor,
                    content = surfaceContent
                )
            }
        }
    }
}
