/*
 * Draws a fixed-size white rounded confirmation card with one or two hint lines above a divider
 * and a row of two tappable text buttons. The card width is 70% of the current screen width, and
 * its height depends only on whether the second hint is blank. Each button's tap calls the
 * matching callback. The caller owns what happens next, such as hiding the dialog.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * Default text color for both buttons when the caller passes no color of its own.
 */
val dialogButtonTextColor = Color(0xFF3360D8)

/**
 * 确认框
 */
@Composable
fun ConfirmDialogBox(
    dialogHint: String,
    secondDialogHint: String,
    closeButtonText: String,
    confirmButtonText: String,
    closeClicked: () -> Unit,
    confirmClicked: () -> Unit,
    closeButtonColor: Color = dialogButtonTextColor,
    confirmButtonColor: Color = dialogButtonTextColor
) {

    val configuration = LocalConfiguration.current
    val screenWidth: Int = configuration.screenWidthDp
    // The width comes from the current configuration, so it follows the screen width in dp. For
    // example, a 400dp-wide screen gives a 280dp card.
    val dialogWidth = (screenWidth * 0.7).toFloat().dp
    // The height is fixed rather than measured from the text. The extra 24dp leaves room for the
    // 4dp spacer and the second line, so long or wrapped hints can be clipped.
    val dialogHeight = if (secondDialogHint.isNotBlank()) {
        134.dp
    } else {
        110.dp
    }

    Surface(
        modifier = Modifier
            .width(dialogWidth)
            .height(dialogHeight)
            .background(Color.White, RoundedCornerShape(14.dp)),
        shape = RoundedCornerShape(14.dp),
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(20.dp))

                Text(dialogHint, color = Color.Black)
                // A blank second hint, meaning empty or whitespace only, is skipped entirely,
                // matching the shorter height chosen above.
                if (secondDialogHint.isNotBlank()) {
                    Spacer(Modifier.height(4.dp))
                    Text(secondDialogHint, color = Color.Black)
                }
                Spacer(Modifier.height(20.dp))

                SepLine(padding = 0.dp)

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The source is remembered so the same instance survives recomposition. With
                    // indication set to null, a press shows no visual feedback.
                    val closeInteractionSource = remember {
                        MutableInteractionSource()
                    }
                    // Both buttons take half of the card width minus the 1dp divider. At 280dp
                    // that is 139.5dp each, so the two buttons and the divider add up exactly to
                    // the card width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width((dialogWidth - 1.dp) / 2)
                            .clickable(interactionSource = closeInteractionSource,
                                indication = null,
                                onClick = {
                                    closeClicked()
                                }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(closeButtonText, color = closeButtonColor)
                    }

                    // An empty 1dp box at full row height serves as the vertical divider between
                    // the two buttons.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(sepBaseGreyColor),
                        contentAlignment = Alignment.TopStart
                    ) {}

                    val okInteractionSource = remember {
                        MutableInteractionSource()
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width((dialogWidth - 1.dp) / 2)
                            .clickable(interactionSource = okInteractionSource,
                                indication = null,
                                onClick = {
                                    confirmClicked()
                                }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The confirm label turns red only when it equals this exact literal. In
                        // that case it overrides confirmButtonColor. Any other label uses the
                        // passed or default color.
                        val buttonTextColor = if (confirmButtonText == "确认删除") {
                            Color.Red
                        } else {
                            confirmButtonColor
                        }
                        Text(confirmButtonText, color = buttonTextColor)
                    }
                }
            }
        }
    }
}
