/*
 * Draws one tappable notice row for a passcode verification record, followed by a separator line.
 * All sizes are scaled by the screen width relative to a 375dp baseline. The text is an annotated
 * sentence that alternates bold record fields with plain connecting phrases and ends with the scan
 * time. After each layout, the time is placed either after two spaces on the same line or on a
 * line of its own, and that state change makes the text lay out again.
 */
package com.seltevo.youni.activities.notice.items

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.item.itemSubTitleSpanStyle
import com.seltevo.youni.common.item.sepLineColor
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.net.resp.model.util.DateUtil

@Composable
fun PasscodeVerifyRecordItem(
    passcodeVerifyRecord: OpenYPassVerifyPageData,
    itemClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val itemWidth = LocalConfiguration.current.screenWidthDp
    // Ratio of screen width to 375, stored as a Dp so its value can multiply other sizes. At 375dp
    // wide it is 1.0; at 414dp it is about 1.104, which turns the 20dp padding into about 22.08dp.
    val scale = (itemWidth / 375.0).toFloat().dp
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Remembered so the same source survives recomposition. Passing it with a null indication
        // makes the row clickable without a visible press effect.
        val interactionSource = remember {
            MutableInteractionSource()
        }

        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                horizontal = 20.dp.times(scale.value),
                vertical = 10.dp.times(scale.value)
            )
                .height(58.dp.times(scale.value))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = itemClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the text take all the row width left after padding.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Starts empty, so the first layout measures the sentence without the time.
                var addTimeStr by remember { mutableStateOf("") }
                // Once true it stays true for this item, which keeps the time on its own line and
                // stops the placement from switching back and forth.
                var twoLineExpand by remember {
                    mutableStateOf(false)
                }
                // The record's creation timestamp string, converted to a date and then formatted
                // for display.
                val scanDateStr = DateUtil.getScanDateStrFromDate(
                    DateUtil.convertStringToDate(
                        passcodeVerifyRecord.createdAt
                    )
                )
                // Rebuilt on every recomposition, so a new addTimeStr value shows up at the end of
                // the sentence.
                val notif = buildAnnotatedString {
                    withStyle(activityNoticeBoldTextStyle) {
                        append(passcodeVerifyRecord.accountInfo.collegeName)
                    }
                    withStyle(activityNoticeTextStyle) {
                        append("的")
                    }
                    withStyle(activityNoticeBoldTextStyle) {
                        append(passcodeVerifyRecord.accountInfo.name)
                    }
                    withStyle(activityNoticeTextStyle) {
                        append("用户，Ycode为")
                    }
                    withStyle(activityNoticeBoldTextStyle) {
                        append(passcodeVerifyRecord.accountInfo.youniCode)
                    }
                    withStyle(activityNoticeTextStyle) {
                        append("已参加")
                    }
                    withStyle(activityNoticeBoldTextStyle) {
                        append(passcodeVerifyRecord.couponActivityName)
                    }
                    withStyle(activityNoticeTextStyle) {
                        append("活动，扫码确认成功。")
                    }
                    withStyle(itemSubTitleSpanStyle) {
                        append(addTimeStr)
                    }
                }

                // Each layout reports its line count. Assigning addTimeStr changes state and
                // triggers another layout, which settles once the value stops changing.
                Text(text = notif,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    onTextLayout = { textLayoutResult ->
                        Log.d("PasscodeNoticeItem",textLayoutResult.lineCount.toString())
                        if (!twoLineExpand && textLayoutResult.lineCount != 2) {
                            // Layouts of one or three lines keep the time inline after two spaces.
                            addTimeStr = "  ${scanDateStr}"
                        } else {
                            // Reached when the layout has exactly two lines, or once the flag is
                            // already set. For example, a one-line sentence first gets the time
                            // appended inline. If that wraps to two lines, the next layout lands
                            // here and moves the time to a third line, which the three-line limit
                            // still allows.
                            twoLineExpand = true
                            addTimeStr = "\n${scanDateStr}"
                        }
                    })
            }
        }
        // Separator below the row, drawn with the same scale. Its second argument is 17dp scaled
        // the same way.
        SepLine(scale, 17.dp.times(scale.value), lineColor = sepLineColor)
    }
}
