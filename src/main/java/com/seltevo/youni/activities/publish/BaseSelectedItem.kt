/*
 * Draws a pill-shaped chip with an icon, a text label and, by default, a trailing delete icon; the
 * whole chip is one tap target. Its sizes all come from a 24dp base height.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.common.baseCardFlowBackgroundColor

val itemTextColor = Color(0xFF3360D8)

@Composable
fun BaseSelectedItem(
    iconId: Int, text: String, onClick: () -> Unit = {}, showDelIcon: Boolean = true
) {
    val baseSize = 24.dp
    val imageSize = 17.5.dp
    val imageOffsetX = (baseSize - imageSize) / 2
    // A corner radius of half the 24dp height (12dp) gives fully round ends. A null indication
    // means no ripple, and the remembered interaction source survives recomposition.
    Row(modifier = Modifier
        .height(baseSize)
        .background(
            baseCardFlowBackgroundColor, RoundedCornerShape(baseSize / 2)
        )
        .clickable(
            interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { onClick() }
        ),
        verticalAlignment = Alignment.CenterVertically) {
        // offset only moves where the icon is drawn, not its layout slot, so the 4.5dp shift does
        // not widen the row.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .offset(x = 4.5.dp)
        )
        val fontSize = 12.5.sp
        // The end padding is 4.5dp when the delete icon follows and 9dp when the label ends the
        // chip.
        Text(
            text = text,
            modifier = Modifier.padding(start = 7.5.dp, end = if (showDelIcon) 4.5.dp else 9.dp),
            fontSize = fontSize
        )
        if (showDelIcon) {
            val delIconSize = 14.5.dp
            // The padding comes after size, so it sits inside the 14.5dp box and the icon is fit
            // into the remaining 6.5dp width.
            Image(
                painter = painterResource(id = R.mipmap.icon_del),
                contentDescription = null,
                modifier = Modifier
                    .size(delIconSize)
                    .padding(end = 8.dp),
            )
        }
    }
}
