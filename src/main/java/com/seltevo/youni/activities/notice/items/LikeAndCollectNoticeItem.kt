/*
 * Draws one row of the notice list for a like or collect event, showing who triggered it, what
 * they did, when, and a thumbnail of the affected subject, followed by a separator line. Every
 * size is a multiple of a width-scaled unit, so the layout keeps its proportions across screen
 * widths. Tapping anywhere in the row runs the caller's itemClick. Tapping the avatar or the
 * author name instead opens that account's person page. Optional pieces are added only when the
 * notice data calls for them: the certification icon, the focus hint and the college line.
 */
package com.seltevo.youni.activities.notice.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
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
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.notice.LikeAndCollectNotice
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeSubjectType
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeType
import com.seltevo.youni.widget.getCertIconResourceIdNew
import java.util.Date

@Composable
fun LikeAndCollectNoticeItem(
    likeAndCollectNotice: LikeAndCollectNotice,
    itemClick: () -> Unit = {}

) {
    val context = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The unit s is the screen width in dp divided by 375. On a 375-dp-wide screen s is 1.dp, and
    // on a 414-dp screen it is about 1.104.dp, so the 50-unit avatar becomes about 55.2.dp.
    val screenWidthFactor = screenWidth / 375.0
    val s = Dp(screenWidthFactor.toFloat())

    // isNotBlank treats a whitespace-only college name the same as no college, so no college line
    // is drawn for it.
    val hasCollege = likeAndCollectNotice.triggerAccountInfo.college.collegeName.isNotBlank()
    // A value of 0 marks "no icon". Only certified accounts get a resource id chosen by their
    // account type.
    val certIconId = if (likeAndCollectNotice.triggerAccountInfo.certification == CertificationStatus.Certified) {
        getCertIconResourceIdNew(likeAndCollectNotice.triggerAccountInfo.account.accType)
    } else {
        0
    }

    Column {
        // Each interaction source is remembered so that it survives recomposition. Passing
        // indication = null turns off the press ripple on every clickable element here.
        val itemInteractionSource = remember { MutableInteractionSource() }
        // This is the outer clickable that covers the whole row. A tap on the avatar or the name
        // is handled by their own clickable modifiers, so it does not reach itemClick.
        Row(ItemCommon.getItemRowModifier(s)
            .clickable(interactionSource = itemInteractionSource, indication = null) {
                itemClick()
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 头像
            val logoInteractionSource = remember { MutableInteractionSource() }
            AvatarImageContainer(likeAndCollectNotice.triggerAccountInfo.logoUrl,
                Modifier.clickable(interactionSource = logoInteractionSource, indication = null) {
                    context.launchPersonActivity(likeAndCollectNotice.triggerAccountInfo.account)
                }, size = s * 50)

            // 作者信息及内容
            Column(
                Modifier
                    .padding(start = s * 6)
            ) {
                val authorInteractionSource = remember { MutableInteractionSource() }
                // The gap below the name row depends on whether a college line follows. With a
                // college, 1.5 units here plus the college line's own 1.5 units separate the
                // lines. Without one, a single 3.5-unit gap is used.
                Row(Modifier.padding(bottom = s * (if (hasCollege) 1.5f else 3.5f)), verticalAlignment = Alignment.Top) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(ItemUtil.getAuthorText(likeAndCollectNotice),
                            Modifier.clickable(interactionSource = authorInteractionSource, indication = null) {
                                context.launchPersonActivity(likeAndCollectNotice.triggerAccountInfo.account)
                            },
                            style = itemBoldTitleStyle
                        )

                        // This check keeps painterResource from being called with id 0, which is
                        // not a valid resource.
                        if (certIconId != 0) {
                            Image(painter = painterResource(id = certIconId),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(s * 13)
                                    .padding(start = s * 3))
                        }
                    }

                    // The hint is shown only when isFocus and isFocused are both true. Either flag
                    // alone shows nothing.
                    if (likeAndCollectNotice.isFocus) {
                        if (likeAndCollectNotice.isFocused) {
                            FocusHint(s)
                        }
                    }
                }
                if (hasCollege) {
                    Text(text = likeAndCollectNotice.triggerAccountInfo.college.collegeName,
                        modifier = Modifier
                            .padding(bottom = s * 1.5f),
                        style = itemSubTitleStyle
                    )
                }

                Row(verticalAlignment = Alignment.Top) {
                    // The info text and the date share a top-aligned row. The info text gets 8
                    // units of end padding to keep it apart from the date.
                    Text(ItemUtil.getLikeAndCollectNoticeInfoText(context, likeAndCollectNotice),
                        Modifier.padding(end = s * 8),
                        style = itemSubTitleStyle
                    )

                    // The date is formatted by the item helper from createdAt and drawn with the
                    // shared notice letter spacing.
                    Text(text = ItemUtil.getLikeAndCollectNoticeNiceDateStr(context, likeAndCollectNotice.createdAt),
                        letterSpacing = noticeItemDateStrLetterSpacing,
                        style = itemSubTitleStyle)
                }
            }

            // The weighted spacer takes all the leftover width in the row, which pushes the
            // preview image to the far end whatever the text length.
            Spacer(modifier = Modifier.weight(1f))

            // 预览
            EntityPreviewImageContainer(
                likeAndCollectNotice.subjectUrl,
                size = s * 50,
                roundedCorner = s * 2)

        }

        // The separator sits below the row and uses the same scaled unit, with 17 units of
        // padding.
        SepLine(s, padding = s * 17, lineColor = sepLineColor)
    }
}

@Preview("LikeAndCollectNoticeItem")
@Composable
fun LikeAndCollectNoticeItemPreview() {
    // The sample notice uses a certified normal user with a non-blank college, so the
    // certification icon and the college line both appear in the preview.
    LikeAndCollectNoticeItem(
        LikeAndCollectNotice(
            id = 1,
            createdAt = Date(System.currentTimeMillis()),
            isRead = false,
            isFocus = true,
            noticeType = LikeAndCollectNoticeType.Like,
            triggerAccountInfo = AccountInfo(
                Account(112, AccountType.NormalUser, 0),
                "demoUser",
                CertificationStatus.Certified,
                "https://cdn.example/MTYzOTMxNTc4NDQ3Nl8wXzA=.png",
                College(10, "复旦大学"),
                "",
                0L,
                HuanxinAccount("", "", "")
            ),
            subjectType = LikeAndCollectNoticeSubjectType.Content,
            subjectId = 113,
            subjectUrl = "https://cdn.example/MTYzOTY1MDE3MzM1NV8wXzA=-dGh1bWJuYWls",
            commentId = 0
        )
    )
}
