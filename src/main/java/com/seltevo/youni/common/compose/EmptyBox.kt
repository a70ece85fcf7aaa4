/*
 * Draws a centred, vertically scrollable placeholder: a picture, one or two hint lines, and an
 * optional tappable button image. All sizes are recomputed from the current screen configuration
 * on each composition. A resource ID of 0 switches off the matching optional part.
 */
package com.seltevo.youni.common.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.ui.youniFontFamily

@Composable
fun EmptyBox(
    @DrawableRes mipmapResId: Int,
    @StringRes hintTextResId: Int,
    @StringRes secondHintTextResId: Int = 0,
    @DrawableRes buttonResId: Int = 0,
    buttonClicked: () -> Unit = {}
) {
    // Scrolling keeps all the content reachable when the screen is too short for the picture, the
    // hints and the button gap.
    val verticalScrollState = rememberScrollState()
    val localConfiguration = LocalConfiguration.current

    val baseTextStyle = TextStyle(
        color = baseGreyColor,
        fontSize = 12.5.sp,
        fontFamily = youniFontFamily,
    )

    // The picture width is 33% of the screen width, so a 360dp-wide screen gives 118.8dp.
    val imgWidth: Dp = (localConfiguration.screenWidthDp * 0.33).dp

    // button size is scaled from a 375dp-wide layout
    val buttonWidth: Dp = (localConfiguration.screenWidthDp / 375.0 * 240).dp
    // On a 360dp-wide screen this gives 360 / 375 * 240 = 230.4dp wide by 360 / 375 * 43 = 41.28dp
    // tall; at 375dp it is exactly 240 by 43.
    val buttonHeight: Dp = (localConfiguration.screenWidthDp / 375.0 * 43).dp

    // The gap above the button is an eighth of the screen height, so an 800dp-tall screen gives
    // 100dp.
    val buttonSpace: Dp = (localConfiguration.screenHeightDp / 8.0).dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(verticalScrollState),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(mipmapResId),
                contentDescription = null,
                modifier = Modifier.width(imgWidth)
            )
            Spacer(modifier = Modifier.height(9.dp))
            Text(text = stringResource(hintTextResId), style = baseTextStyle)
            // 0 is the default and means there is no second hint, so stringResource is only called
            // for a non-zero ID.
            if (secondHintTextResId != 0) {
                Text(text = stringResource(secondHintTextResId), style = baseTextStyle)
            }
            // The gap and the button are laid out only when a button image is given, so without
            // one the hints end the column.
            if (buttonResId != 0) {
                Spacer(modifier = Modifier.height(buttonSpace))
                // Because indication is null, a tap calls buttonClicked with no ripple or press
                // highlight, and the remembered interaction source is kept across recompositions.
                Image(
                    painter = painterResource(buttonResId),
                    contentDescription = null,
                    modifier = Modifier
                        .width(buttonWidth)
                        .height(buttonHeight)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = buttonClicked
                        )

                )
            }
        }
    }

}
