/*
 * Two composables draw a label as a clickable row through EditItemTab, each with a circular
 * bordered "#" badge and the label name in the left slot. LabelItem fills the right slot with a
 * creation hint only when label.isNew() returns true. LabelStaticsItem adds a content count under
 * the name and puts a LabelFocusButton in the right slot, handing it the focus lookup, the view
 * model and its contentDataSource, and the sync callback. Both forward onTabClick, which defaults
 * to a no-op.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.R
import com.seltevo.youni.activities.focusList.FocusListViewModel
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.content.LabelStatics

@Composable
fun LabelItem(
    label: Label, onTabClick: () -> Unit = {}
) {
    // These sizes are local to LabelItem, and LabelStaticsItem repeats the same values, so
    // changing the badge in one composable leaves the other as it was.
    val labelCircleIconSize = 32.dp
    val labelCircleIconFontSize = 27.sp
    val labelCreateHintColor = Color(0xFF3360D8)
    EditItemTab(
        tabPadding = PaddingValues(horizontal = editBaseTabPadding, vertical = 11.dp),
        leftComposable = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The corner radius is half the 32dp size, giving 16dp, so the border closes into
                // a full circle rather than a rounded square.
                Box(
                    modifier = Modifier
                        .size(labelCircleIconSize)
                        .border(
                            width = 1.dp,
                            color = baseCardFlowBackgroundColor,
                            shape = RoundedCornerShape(labelCircleIconSize / 2)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The 27sp glyph is centered by the Box, then shifted 1dp left and 3dp up from
                    // that center.
                    Text(
                        "#",
                        modifier = Modifier.offset((-1).dp, (-3).dp),
                        fontSize = labelCircleIconFontSize
                    )
                }
                // The "#" is part of the text itself, so an empty labelName still renders as a
                // lone "#".
                Text("#${label.labelName}", modifier = Modifier.padding(start = 10.dp))
            }
        },
        rightComposable = {
            if (label.isNew()) {
                // If isNew returns false, this slot emits nothing and the right side of the row
                // stays empty.
                Text(
                    stringResource(R.string.label_create_hint),
                    color = labelCreateHintColor
                )
            }
        },
        onTabClick = onTabClick
    )
}
/**
 * The viewModel is read here only for its contentDataSource. getFocusStatus and syncFocusStatus
 * are passed to LabelFocusButton unchanged, with labelName as its label string. syncFocusStatus
 * defaults to a no-op.
 */
@Composable
fun LabelStaticsItem(
    label: LabelStatics, getFocusStatus: (String) -> Boolean, viewModel: FocusListViewModel,syncFocusStatus:(isFocus: Boolean)->Unit={},
    onTabClick: () -> Unit = {}
) {
    // These values match the badge constants in LabelItem but are declared separately, so the two
    // badges must be kept in step by hand.
    val labelCircleIconSize = 32.dp
    val labelCircleIconFontSize = 27.sp
    EditItemTab(
        tabPadding = PaddingValues(horizontal = editBaseTabPadding, vertical = 11.dp),
        leftComposable = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(labelCircleIconSize)
                        .border(
                            width = 1.dp,
                            color = baseCardFlowBackgroundColor,
                            shape = RoundedCornerShape(labelCircleIconSize / 2)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "#",
                        modifier = Modifier.offset((-1).dp, (-3).dp),
                        fontSize = labelCircleIconFontSize
                    )
                }
                // The start padding of 10dp separates the two stacked texts from the 32dp badge.
                // This matches the padding on the single name text in LabelItem.
                Column(
                    modifier = Modifier.padding(
                        start = 10.dp
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        "#${label.labelName}", color = Color.Black, fontSize = 12.5f.sp
                    )
                    // contentCount is passed as the format argument of the string resource, so the
                    // resource's placeholder decides how the number appears.
                    Text(
                        stringResource(
                            R.string.focus_list_ac_collected_labels_content_count,
                            label.contentCount
                        ), color = Color.Gray, fontSize = 11.sp
                    )
                }

            }
        },
        rightComposable = {
            LabelFocusButton(
                getFocusStatus = getFocusStatus,
                label = label.labelName,
                viewModel = viewModel,
                contentDataSource = viewModel.contentDataSource,
                buttonWidth = 90.dp,
                buttonHeight = 28.dp,
                buttonTextSize=15.4f.sp,
                syncFocusStatus = syncFocusStatus,
                )
        },
        onTabClick = onTabClick
    )
}
