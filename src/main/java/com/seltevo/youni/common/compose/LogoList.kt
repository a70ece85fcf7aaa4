/*
 * Draws a row of overlapping avatar images from the given strings, optionally followed by a text
 * label, all centred vertically in a row of height size. Each avatar is wrapped in a Box that is
 * shifted sideways by a distance that grows with its index and ringed by a white rounded border.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.base.AvatarImageContainer

@Composable
fun LogoList(
    logos: List<String>,
    rightText: String = "",
    rightTextLeftPadding: Dp = 1.dp,
    rightTextStyle: TextStyle = TextStyle(color = Color.Black, fontSize = 15.sp),
    size: Dp = 30.dp,
    offset: Int = -4,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn when there is no room for an avatar inside its 2dp border.
    if (size <= 2.dp) return
    Row(
        modifier = modifier.height(size),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The shift is index times offset in dp, so with the default -4 the third logo (index 2)
        // moves 8dp left. Offset moves only the drawing, so the Row still measures each Box at
        // full width.
        logos.forEachIndexed { index, logo ->
            Box(Modifier
                .offset(x = (index * offset).dp)
                .border(BorderStroke(1.5.dp, Color.White), RoundedCornerShape(size / 2f - 1.dp))
            ) {
                // With size 30dp the image is 28dp, so the border's 14dp corner radius from size /
                // 2f - 1.dp makes each Box a circle.
                AvatarImageContainer(logo, size = size - 2.dp)
            }
        }
        // With the default empty rightText, no label is added.
        if (rightText.isNotEmpty()) {
            Text(
                text = rightText,
                modifier = Modifier.padding(start = rightTextLeftPadding),
                style = rightTextStyle,
            )
        }
    }
}
