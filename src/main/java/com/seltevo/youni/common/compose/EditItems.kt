/*
 * Shared Compose building blocks for editor rows: EditItemTab lays out a clickable row with a left
 * slot, a right slot and an optional trailing EditItemTabIcon, and SepLine draws a thin divider to
 * place between such rows. Spacing sizes and the divider colour are shared top-level values.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding

val commonTabSpacerPadding = 10.5.dp
val commonSingleLineButtonHeight = 46.dp
val commonMaxWidthButtonHeight = 37.5.dp

val sepBaseGreyColor = Color(0x10808080)

/**
 * Draws a small, faded icon (by default a forward arrow) with a 5 dp gap before it, so it sits
 * just after the right slot.
 */
@Composable
fun EditItemTabIcon(
    icon: ImageVector = Icons.Default.ArrowForwardIos,
    color: Color = baseGreyColor,
) {
    Icon(
        imageVector = icon, contentDescription = null,
        modifier = Modifier
            .padding(start = 5.dp)
            .width(13.dp).height(13.dp)
            .alpha(0.66f),
        tint = color
    )
}
@Composable
fun EditItemTab(
    leftComposable: @Composable () -> Unit,
    rightComposable: @Composable () -> Unit,
    onTabClick: () -> Unit = {},
    icon: ImageVector = Icons.Default.ArrowForwardIos,
    iconColor: Color = baseGreyColor,
    showIcon: Boolean = true,
    tabPadding: PaddingValues = PaddingValues(editBaseTabPadding),
    rightSpecialAlign: Boolean = false,
    fixHeight: Boolean = false,
    height: Dp = 0.dp,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source survives recomposition; because indication is
    // null, tapping the row shows no ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    var boxM = modifier.clickable(interactionSource = mutableInteractionSource,
        indication = null,
        onClick = onTabClick)
    // The height is applied only when fixHeight is true, so the 0.dp default never collapses the
    // row.
    if (fixHeight) {
        boxM = boxM.height(height)
    }
    Box(modifier = boxM) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tabPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftComposable()
            // This weighted spacer takes up the free space, which pushes the right slot and the
            // icon to the end of the row.
            Spacer(Modifier.weight(1f))
            // Here the Box is weighted as well, so the spacer and the Box split the free space
            // equally. The right slot then starts at the middle of the leftover width instead of
            // sitting at the end.
            if (rightSpecialAlign) {
                Box(Modifier.weight(1f)) {
                    rightComposable()
                }
            }
            else {
                rightComposable()
            }
            if (showIcon) EditItemTabIcon(icon, iconColor)
        }
    }
}

@Composable
fun SepLine(
    height: Dp = 1.dp,
    padding: Dp = 10.dp,
    yOffset: Dp = 0.dp,
    lineColor: Color = sepBaseGreyColor,
) {
    // Padding comes before background, so the coloured line is inset by padding on both sides. The
    // offset moves it up or down without changing the space it takes in the layout.
    Box(
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .offset(y = yOffset)
            .padding(start = padding, end = padding)
            .background(color = lineColor)
    )
}
