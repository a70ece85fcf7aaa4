/*
 * Renders one activity notice as a list row: a styled sentence on the left, the activity cover
 * image on the right, and a separator line underneath. ActivityNoticeItem lays out the row and
 * scales every size from the screen width, then hands the notice to ActivityNoticeText, which
 * picks a sentence template by notice type. Each template ends with the notice's creation time.
 * The separator before that time (two spaces or a line break) is chosen after a layout pass and
 * fed back through remembered state, so the text settles over more than one composition.
 */
package com.seltevo.youni.activities.notice.items

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.seltevo.youni.base.EntityPreviewImageContainer
import com.seltevo.youni.common.base.NiceTimeUtil
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.itemSubTitleSpanStyle
import com.seltevo.youni.common.item.sepLineColor
import com.seltevo.youni.core.model.notice.ActivityNotice
import com.seltevo.youni.core.model.notice.ActivityNoticeType
import com.seltevo.youni.ui.youniFontFamily

/**
 * Light-weight span for the connecting words of each sentence. It shares size, color and font with
 * the bold style below, so the spans differ visibly only in weight.
 */
val activityNoticeTextStyle = SpanStyle(
    color = Color.Black,
    fontSize = 12.5.sp,
    fontWeight = FontWeight.Light,
    fontFamily = youniFontFamily,
)

val activityNoticeBoldTextStyle = SpanStyle(
    color = Color.Black,
    fontSize = 12.5.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = youniFontFamily,
)

/**
 * Fixed line height shared by all three templates, so wrapped lines keep the same spacing whatever
 * spans they contain.
 */
val activityNoticeLineHeight = 16.5.sp

/**
 * Builds the annotated sentence for one notice and shows it in at most three lines. Unknown and
 * any other type compose nothing.
 */
@Composable
fun ActivityNoticeText(activityNotice: ActivityNotice) {
    val context = LocalContext.current


    // Creation time of the notice, appended at the end of every template; it is recomputed on each
    // composition from createdAt.
    val timeShortStr =
        NiceTimeUtil.getDetailNiceDateStr(context, activityNotice.createdAt, false, true)
    // Suffix holding the creation time plus its separator. It starts empty, so the first layout
    // measures the sentence without the time; onTextLayout then fills it in, which recomposes and
    // rebuilds the string.
    val addTimeStr = remember { mutableStateOf("") }
    // Sticky flag: once any layout reports exactly two lines it stays true for the life of this
    // composable, so the time is not moved back to the same line even when the added line break
    // makes the count three.
    val twoLineExpand = remember { mutableStateOf(false) }
    when (activityNotice.noticeType) {
        ActivityNoticeType.ActivityStartSoon -> {
            // Alternates bold and light spans: the activity name and start time are bold, the
            // connecting text and host name light, and the time suffix uses the shared subtitle
            // style.
            val str = buildAnnotatedString {
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    append(activityNotice.activityName)
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(" 即将在 ")
                }
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    append(
                        NiceTimeUtil.getDetailNiceDateStr(
                            context,
                            activityNotice.expectedStartTime,
                            false,
                            true
                        )
                    )
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(" 开始，由")
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(activityNotice.hostName)
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append("举办，请准时参加哦～")
                }
                withStyle(
                    style = itemSubTitleSpanStyle
                ) {
                    // Empty on the first pass; after layout it holds the separator and the
                    // creation time.
                    append(addTimeStr.value)
                }

            }
            // Worked trace: a sentence that fits on one line first lays out with lineCount 1, so
            // the suffix becomes two spaces plus the time. If that pushes it to two lines, the
            // next layout sets the flag and swaps in a line break. Writing an equal value back
            // leaves a mutableStateOf unchanged, so the loop stops once the suffix is stable. A
            // sentence already three lines long takes the else branch, and the time can be cut off
            // by the ellipsis.
            Text(
                text = str,
                lineHeight = activityNoticeLineHeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                onTextLayout = { result ->
                    Log.d("ActivityNoticeItem", "${result.lineCount}")
                    // Once the text has wrapped to two lines, keep the time on its own line
                    if (twoLineExpand.value || result.lineCount == 2) {
                        twoLineExpand.value = true
                        addTimeStr.value = "\n${timeShortStr}"
                    } else {
                        // One line, or three without the flag set, keeps the time on the same line
                        // after two spaces.
                        addTimeStr.value = "  ${timeShortStr}"
                    }
                }
            )
        }
        // Same layout-feedback scheme as above. This sentence opens with the bold start time and
        // marks the cancellation in bold.
        ActivityNoticeType.ActivityCancel -> {
            val str = buildAnnotatedString {
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    // Formatted with the same two flags as the creation time, so both dates read
                    // in one format.
                    append(
                        NiceTimeUtil.getDetailNiceDateStr(
                            context,
                            activityNotice.expectedStartTime,
                            false,
                            true
                        )
                    )
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(" 由")
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(activityNotice.hostName)
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append("举办的 ")
                }
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    append(activityNotice.activityName)
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(" 活动")
                }
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    append("已取消")
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append("，详细情况请私信举办方。")
                }
                withStyle(
                    style = itemSubTitleSpanStyle
                ) {
                    append(addTimeStr.value)
                }

            }
            Text(
                text = str,
                lineHeight = activityNoticeLineHeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                onTextLayout = { result ->
                    Log.d("ActivityNoticeItem", "${result.lineCount}")
                    // Once the text has wrapped to two lines, keep the time on its own line
                    if (twoLineExpand.value || result.lineCount == 2) {
                        twoLineExpand.value = true
                        addTimeStr.value = "\n${timeShortStr}"
                    } else {
                        addTimeStr.value = "  ${timeShortStr}"
                    }
                }
            )
        }
        // Both the old and new start times are shown here, as dates like the other two variants.
        ActivityNoticeType.ActivityExpectedTimeChange -> {
            // Places the bold activity name between expectedStartTime at the start and
            // newExpectedStartTime near the end.
            val str = buildAnnotatedString {
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    append(
                        NiceTimeUtil.getDetailNiceDateStr(
                            context,
                            activityNotice.expectedStartTime,
                            false,
                            true
                        )
                    )
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(" 由")
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(activityNotice.hostName)
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append("举办的 ")
                }
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    append(activityNotice.activityName)
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(" 活动时间已变更为 ")
                }
                withStyle(
                    style = activityNoticeBoldTextStyle
                ) {
                    append(
                        NiceTimeUtil.getDetailNiceDateStr(
                            context,
                            activityNotice.newExpectedStartTime,
                            false,
                            true
                        )
                    )
                }
                withStyle(
                    style = activityNoticeTextStyle
                ) {
                    append(" ，请准时参加哦～")
                }
                withStyle(
                    style = itemSubTitleSpanStyle
                ) {
                    append(addTimeStr.value)
                }
            }
            // Same onTextLayout logic as the other templates. twoLineExpand and addTimeStr are
            // shared by all branches, but only one branch runs per notice.
            Text(
                text = str,
                lineHeight = activityNoticeLineHeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                onTextLayout = { result ->
                    Log.d("ActivityNoticeItem", "${result.lineCount}")
                    // Once the text has wrapped to two lines, keep the time on its own line
                    if (twoLineExpand.value || result.lineCount == 2) {
                        twoLineExpand.value = true
                        addTimeStr.value = "\n${timeShortStr}"
                    } else {
                        addTimeStr.value = "  ${timeShortStr}"
                    }
                }
            )
        }
        // Nothing is drawn for these types, so the text box in ActivityNoticeItem stays empty
        // while the cover image still shows.
        ActivityNoticeType.Unknown -> {
        }
        else -> {
        }
    }
}

/**
 * Row for one notice. The whole row calls itemClick on tap; by default that does nothing.
 */
@Composable
fun ActivityNoticeItem(
    activityNotice: ActivityNotice,
    itemClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Design-width scale factor expressed in dp. On a 375 dp wide screen it is 1.dp, so 30 * scale
    // is 30 dp. On a 390 dp screen it is 1.04.dp and the cover becomes 52 dp.
    val scale: Dp = (configuration.screenWidthDp / 375.0).dp
    // Remembered so the same interaction source survives recomposition. With indication null, a
    // tap shows no ripple.
    val source = remember { MutableInteractionSource() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = ItemCommon.getItemRowModifier(scale)
                .clickable(interactionSource = source, indication = null) {
                    itemClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width left after the fixed spacer and image, so
            // long sentences wrap instead of pushing the cover off screen.
            Box(
                modifier = Modifier
                    .weight(1f)
                ,
                contentAlignment = Alignment.TopStart,
            ){
                ActivityNoticeText(activityNotice = activityNotice)
            }
            Spacer(modifier = Modifier
                .width(30*scale))
            // Cover preview sized 50 * scale with a 2 * scale rounded corner, so it grows with the
            // screen in step with the spacer.
            EntityPreviewImageContainer(
                imgUrl = activityNotice.activityCover,
                size = 50 * scale,
                roundedCorner = 2*scale,
            )
        }
        // Separator drawn under the row and outside its clickable area, with its sizes taken from
        // the same scale.
        SepLine(scale, 17 * scale, lineColor = sepLineColor)
    }
}
