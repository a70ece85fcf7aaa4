/*
 * Renders the mention row of the publish screen from a shared list of At entries. An empty list
 * shows a grey icon and a hint string. Any other list shows the entries inside a fixed-width
 * labelled area. Because the class implements the composable function type, an instance can stand
 * in wherever a composable lambda is expected, with all sizes and colours fixed when it is built.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import com.seltevo.youni.core.model.base.At

/**
 * contentAtList is read during composition, so replacing its value elsewhere recomposes this row
 * and can switch it between the two branches.
 */
class AtRowComposable(
    private val iconSize: Dp,
    private val iconEndPadding: Dp,
    private val iconCommonGreyColor: Color,
    private val iconTextFontSize: TextUnit,
    private val tabLeftSize: Double,
    private val contentAtList: MutableState<List<At>>,
    private val commonItemPadding: Dp
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (contentAtList.value.isEmpty()) {
                // Size is applied before padding, so the end padding is taken out of iconSize.
                // With iconSize 24.dp and iconEndPadding 4.dp, the slot is 24.dp wide and the icon
                // draws in 20.dp.
                Image(
                    painter = painterResource(id = R.mipmap.icon_publish_at_normal),
                    modifier = Modifier
                        .size(iconSize)
                        .padding(end = iconEndPadding),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.publish_content_at_hint),
                    color = iconCommonGreyColor,
                    fontSize = iconTextFontSize
                )
            } else {
                // tabLeftSize is a plain Double converted to dp here, so 240.0 gives a box 240.dp
                // wide.
                Box(
                    modifier = Modifier.width(tabLeftSize.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // With commonItemPadding 8.dp, the gap is built from 0.dp, 4.dp, 8.dp and
                    // 4.dp, in that order.
                    LabelCustom(
                        flowBoxGap = FlowBoxGap(
                            0.dp,
                            commonItemPadding / 2,
                            commonItemPadding,
                            commonItemPadding / 2,
                        ),
                        content = { AtSelectionList(contentAtList) }
                    )
                }
            }
        }
    }
}
