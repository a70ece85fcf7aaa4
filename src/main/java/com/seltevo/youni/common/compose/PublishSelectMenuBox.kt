/*
 * Shows a bottom panel with two publish choices over a dimming backdrop, driven by an
 * InfluencePopState that the caller owns and changes through popUpControlUpdate. The code moves
 * Coming to Hold and Exiting to Hidden when the slide animation ends, and moves Hold to Exiting
 * when the backdrop is tapped. Both buttons set Hidden before starting a publish screen. One
 * animated progress value, 0 when shown and 1 when away, drives both the panel offset and the
 * backdrop alpha. Button and gap sizes scale from a 393dp-wide reference screen.
 */
package com.seltevo.youni.common.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.publish.launchPublishActivityActivity
import com.seltevo.youni.activities.publish.launchPublishContentActivity

/**
 * Height of the row holding the two buttons; it is also part of the panel height, so the buttons
 * sit at the top of a taller panel.
 */
private val buttonRowHeight = 45.dp
/**
 * Transparent space below the button row; it is added to the panel height together with the
 * navigation bar inset.
 */
private val buttonTransparentBottomHeight = 65.dp

@Composable
fun PublishSelectMenuBox(
    popUpControl: InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit) {
    //context
    val context = LocalContext.current
    //bottom panel height
    val bottomPanelHeight = buttonTransparentBottomHeight + buttonRowHeight + WindowInsets.navigationBars
        .only(WindowInsetsSides.Bottom)
        .asPaddingValues().calculateBottomPadding()
    //slide animation of the bottom panel
    val bottomPanelVisible = popUpControl == InfluencePopState.Coming || popUpControl == InfluencePopState.Hold
    // Targets 0 (panel fully up) for Coming and Hold and 1 (panel fully down) for Exiting and
    // Hidden. The finished listener closes over the current state, which is why it is keyed on
    // popUpControl and the callback in remember.
    val animationProgress: Float by animateFloatAsState(
        targetValue = if (bottomPanelVisible) 0f else 1f,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        ),
        finishedListener = remember(popUpControl, popUpControlUpdate) {
            {
                // Completes the two-step transitions: Coming becomes Hold and Exiting becomes
                // Hidden. Tap handling and the offset logic rely on Hold and Hidden being reached
                // this way.
                if (popUpControl == InfluencePopState.Coming) {
                    popUpControlUpdate(InfluencePopState.Hold)
                }
                if (popUpControl == InfluencePopState.Exiting) {
                    popUpControlUpdate(InfluencePopState.Hidden)
                }
            }
        }
    )
    // This modifier only carries the slide offset. Its also block emits the whole layout, and the
    // inner panel Box receives the modifier as it.
    Modifier
        .background(Color.Transparent)
        .offset(y = when (popUpControl) {
            // Example: with a 24dp navigation inset the panel is 134dp, so progress 0.5 moves it
            // down 67dp; progress 1 moves it fully below the bottom edge.
            InfluencePopState.Coming -> bottomPanelHeight * animationProgress
            InfluencePopState.Exiting -> bottomPanelHeight * animationProgress
            // Hold pins the panel fully up and Hidden fully down, without reading the animation
            // value.
            InfluencePopState.Hold -> bottomPanelHeight * 0f
            InfluencePopState.Hidden -> bottomPanelHeight * 1f})
        .also {
            // Nothing is drawn in Hidden, so the backdrop stops catching taps once the exit has
            // finished.
            if (popUpControl != InfluencePopState.Hidden) {
                Box(contentAlignment = Alignment.BottomCenter, modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        Color
                            .Black
                            .copy(alpha = (1 - (
                                    when (popUpControl) {
                                        // Backdrop alpha is (1 - progress) * 0.5: 0 when the panel
                                        // is away and 0.5 when it is up. Hold uses a fixed 0.5.
                                        InfluencePopState.Hold -> 0f
                                        else -> animationProgress
                                    })) * 0.5f)
                    )
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null, onClick = remember(popUpControl, popUpControlUpdate) {
                        {
                            // Taps on the backdrop only dismiss from Hold, so taps while sliding
                            // in or out are ignored.
                            if (popUpControl == InfluencePopState.Hold) {
                                popUpControlUpdate(InfluencePopState.Exiting)
                            }
                        }
                    })
                ) {
                    // Full-width panel anchored at the bottom center of the backdrop; the offset
                    // modifier passed in as it slides it down.
                    Box(modifier = it
                        .fillMaxWidth()
                        .height(bottomPanelHeight), contentAlignment = Alignment.TopStart) {
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(bottomPanelHeight)
                            .background(Color.Transparent), contentAlignment = Alignment.TopCenter) {
                            Row (
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.height(buttonRowHeight).background(Color.Transparent)) {
                                // Sets Hidden first and then starts the content publish screen
                                // with the composition context.
                                PublishTypeSelectMenuBox(buttonText = stringResource(id = R.string.publish_select_content_button), clickFunc = {
                                    popUpControlUpdate(InfluencePopState.Hidden)
                                    launchPublishContentActivity(context = context)
                                })
                                // Gap between buttons: 16dp on a 393dp-wide screen. For example,
                                // 360dp gives 360 / 393 * 16 ≈ 14.7dp.
                                Spacer(modifier = Modifier.width((LocalConfiguration.current.screenWidthDp / 393f * 16).dp))
                                PublishTypeSelectMenuBox(buttonText = stringResource(id = R.string.publish_select_activity_button), clickFunc = {
                                    popUpControlUpdate(InfluencePopState.Hidden)
                                    launchPublishActivityActivity(context = context)
                                })
                            }
                        }
                    }
                }
            }
        }
}

/**
 * Draws one pill-shaped publish button that scales with screen width and calls clickFunc on tap
 * without a ripple.
 */
@Composable
fun PublishTypeSelectMenuBox(buttonText: String, clickFunc: () -> Unit = {}) {
    //button size scaled to a 393dp wide screen
    val buttonWidth = (LocalConfiguration.current.screenWidthDp / 393f * 149).dp
    // Height scales like width: 45dp at 393dp wide, about 41.2dp at 360dp. The corner radius is
    // half of it, which makes the ends fully round.
    val buttonHeight = (LocalConfiguration.current.screenWidthDp / 393f * 45).dp
    //rounded button surface
    Surface (
        modifier = Modifier
            .width(buttonWidth)
            .height(buttonHeight)
            .background(Color.Transparent)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { clickFunc() }
            ),
        color = Color.Transparent,
        contentColor = Color.Transparent,
        shape = RoundedCornerShape(buttonHeight/2),
    ) {
        // Dark grey fill with centered white text; the Surface shape clips it to the pill outline.
        Box (modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0XFF333333))
            , contentAlignment = Alignment.Center){
            Text(text = buttonText, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Normal)
        }
    }
}
