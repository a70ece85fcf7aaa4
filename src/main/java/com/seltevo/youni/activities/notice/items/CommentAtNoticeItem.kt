/*
 * Renders one row of the notice list for a comment-at notice, followed by a separator line. The
 * row shows, from left to right, the triggering account's avatar, a text column and a preview
 * image of the subject, pushed to the far end. Every size is a base number multiplied by a scale
 * factor taken from the screen width. Tapping the row calls itemClick, while tapping the avatar or
 * the author name opens the person screen for the triggering account. None of these taps draws a
 * press indication.
 */
package com.seltevo.youni.activities.notice.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.EntityPreviewImageContainer
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.itemBoldTitleStyle
import com.seltevo.youni.common.item.itemSubTitleStyle
import com.seltevo.youni.common.item.noticeItemDateStrLetterSpacing
import com.seltevo.youni.common.item.sepLineColor
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.notice.CommentAtNotice
import com.seltevo.youni.widget.getCertIconResourceIdNew

/**
 * itemClick defaults to a no-op, so the row still lays out and accepts taps when the caller passes
 * no handler.
 */
@Composable
fun CommentAtNoticeItem(
    commentAtNotice: CommentAtNotice,
    itemClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // The configuration supplies screenWidthDp for the scale below. For example, a 411dp-wide
    // screen gives 411 / 375 ≈ 1.096, so the 50-unit avatar becomes about 54.8dp.
    val conf = LocalConfiguration.current
    // sizes are scaled relative to a 375dp-wide screen
    val scale = (conf.screenWidthDp / 375.0).toFloat()

    val hasCollegeName = commentAtNotice.triggerAccountInfo.college.collegeName.isNotBlank()
    // The value 0 stands for "no icon" and is checked before drawing. Only a Certified status
    // looks up an icon by account type; every other status falls to 0.
    val certIcon = when (commentAtNotice.triggerAccountInfo.certification) {
        CertificationStatus.Certified ->
            getCertIconResourceIdNew(commentAtNotice.triggerAccountInfo.account.accType)
        else ->
            0
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The avatar and the name have their own clickables, and those inner handlers receive taps
        // on them, so only taps elsewhere in the row reach itemClick.
        Row(
            modifier = ItemCommon.getItemRowModifier(scale.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                itemClick()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarImageContainer(
                commentAtNotice.triggerAccountInfo.logoUrl,
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    launchPersonActivity(context, commentAtNotice.triggerAccountInfo.account)
                },
                (scale * 50).dp
            )
            Column(
                modifier = Modifier.padding(start = (scale * 6).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With a college line, this 1.5 gap plus that line's own 1.5 bottom padding frames
                // the college name. Without it, a single 3.5 gap separates the name row from the
                // info row. At scale 1, that is 3.5dp.
                Row(
                    modifier = Modifier.padding(
                        bottom = ((if (hasCollegeName) 1.5f else 3.5f) * scale).dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row (
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The author text opens the same person screen as the avatar, so either
                        // one leads to the triggering account.
                        Text(
                            ItemUtil.getAuthorText(commentAtNotice),
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                launchPersonActivity(
                                    context,
                                    commentAtNotice.triggerAccountInfo.account
                                )
                            },
                            style = itemBoldTitleStyle
                        )
                        // If the lookup returns 0, no Image is composed, so painterResource is
                        // never asked for resource id 0.
                        if (certIcon != 0) {
                            Image(
                                painter = painterResource(id = certIcon),
                                contentDescription = null,
                                modifier = Modifier.size((scale * 13).dp)
                                    .padding(start = (scale * 3).dp)
                            )
                        }
                    }
                    // The hint appears only when both flags are true; either one being false hides
                    // it.
                    if (commentAtNotice.isFocus && commentAtNotice.isFocused) {
                        FocusHint(scale.dp)
                    }
                }
                if (hasCollegeName) {
                    Text(
                        commentAtNotice.triggerAccountInfo.college.collegeName,
                        modifier = Modifier.padding(
                            bottom = (scale * 1.5f).dp,
                        ), style = itemSubTitleStyle
                    )
                }
                // Top alignment keeps the date level with the first line of the info text if the
                // info text wraps. The 8-unit end padding separates the two.
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        ItemUtil.getCommentAtNoticeInfoText(context, commentAtNotice),
                        modifier = Modifier.padding(end = (scale * 8).dp),
                        style = itemSubTitleStyle
                    )
                    Text(
                        ItemUtil.getCommentAtNoticeNiceDateStr(context, commentAtNotice.createdAt),
                        letterSpacing = noticeItemDateStrLetterSpacing,
                        style = itemSubTitleStyle
                    )
                }
            }
            // The weighted spacer takes all leftover width, which keeps the preview image flush
            // against the row's end whatever the text length.
            Spacer(Modifier.weight(1f))
            EntityPreviewImageContainer(
                commentAtNotice.subjectUrl,
                (scale * 50).dp,
                roundedCorner = (scale * 2).dp
            )
        }
        // The line height equals one scale unit, for example about 1.1dp on a 411dp-wide screen.
        SepLine(
            height = scale.dp,
            (scale * 17).dp,
            lineColor = sepLineColor
        )
    }
}
