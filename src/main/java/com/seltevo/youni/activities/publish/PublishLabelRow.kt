/*
 * Draws a row from a shared list of selected labels. When the list is empty, the row shows an icon
 * and grey hint text. Otherwise it lays the labels out as BaseSelectedItems in a fixed-width
 * LabelCustom. Tapping a label writes a filtered list back to the state, and removing the last one
 * brings the hint back.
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
import com.seltevo.youni.core.model.content.Label

@Composable
fun PublishLabelRow(
    iconSize: Dp,
    iconEndPadding: Dp,
    iconCommonGreyColor: Color,
    iconTextFontSize: TextUnit,
    tabLeftSize: Double,
    contentLabelList: MutableState<List<Label>>,
    commonItemPadding: Dp,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only an empty list shows the hint, so a single selected label switches the row to the
        // label layout.
        if (contentLabelList.value.isEmpty()) {
            // Padding comes after size, so it sits inside the fixed bounds. For example, a 24.dp
            // size with 8.dp end padding draws the image in 16.dp.
            Image(
                painter = painterResource(id = R.mipmap.icon_publish_label_normal),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize)
                    .padding(end = iconEndPadding)
            )
            Text(
                text = stringResource(id = R.string.publish_content_label_hint),
                color = iconCommonGreyColor,
                fontSize = iconTextFontSize
            )
        } else {
            // The Double is converted with .dp, so 300.0 gives a 300 dp box bounding the label
            // layout.
            Box(modifier = Modifier.width(tabLeftSize.dp)) {
                // With commonItemPadding of 16.dp, the gap values passed in order are 0, 8, 16 and
                // 8 dp.
                LabelCustom(
                    flowBoxGap = FlowBoxGap(
                        0.dp,
                        commonItemPadding / 2,
                        commonItemPadding,
                        commonItemPadding / 2
                    )
                ) {
                    // Removal compares with !=, which uses Label's equals, so every entry equal to
                    // the tapped one is dropped.
                    contentLabelList.value.map {
                        BaseSelectedItem(
                            iconId = R.mipmap.icon_publish_label_selected,
                            text = it.labelName,
                            onClick = {
                                // Remove the tapped label from the selection
                                contentLabelList.value = contentLabelList.value.filter { label -> label != it }
                            })
                    }
                }
            }
        }
    }
}
