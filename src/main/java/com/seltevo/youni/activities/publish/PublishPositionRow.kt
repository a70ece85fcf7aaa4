/*
 * Composable row that shows either a hint or the chosen position, depending on the shared
 * contentPositionValid flag. When the flag is false, it draws an icon followed by a hint string.
 * When it is true, it wraps a PublishPositionItemContent in a LabelCustom inside a fixed-width
 * box. Every size, color and padding comes from the constructor, and both states are read at
 * composition, so changing either one recomposes the row.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.seltevo.youni.R
import com.seltevo.youni.common.FlowBoxGap
import com.seltevo.youni.common.LabelCustom
import com.seltevo.youni.core.model.sys.Position

internal class PublishPositionRow(
    private val iconSize: Dp,
    private val iconEndPadding: Dp,
    private val iconCommonGreyColor: Color,
    private val iconTextFontSize: TextUnit,
    private val tabLeftSize: Double,
    private val contentPositionValid: MutableState<Boolean>,
    private val commonItemPadding: Dp,
    private val contentPosition: MutableState<Position>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The branch follows contentPositionValid alone, not contentPosition's type.
            if (contentPositionValid.value.not()) {
                // The padding comes after size in the modifier chain, so it eats into the icon
                // rather than adding space beside it; for example, a 20.dp size with 4.dp end
                // padding leaves 16.dp for the image.
                Image(
                    painter = painterResource(id = R.mipmap.icon_publish_position_normal),
                    modifier = Modifier
                        .size(iconSize)
                        .padding(end = iconEndPadding),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.publish_content_position_hint),
                    color = iconCommonGreyColor,
                    fontSize = iconTextFontSize
                )
            } else {
                // tabLeftSize is a Double turned into dp, so 120.0 fixes the box at 120.dp wide.
                Box(
                    modifier = Modifier.width(tabLeftSize.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    LabelCustom(
                        flowBoxGap = FlowBoxGap(
                            0.dp,
                            commonItemPadding / 2,
                            commonItemPadding,
                            commonItemPadding / 2
                        ),
                        content = PublishPositionItemContent(contentPosition)
                    )
                }
            }
        }
    }
}
