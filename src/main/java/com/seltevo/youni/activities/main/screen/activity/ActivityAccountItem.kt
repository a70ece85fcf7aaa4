/*
 * Draws two Compose pieces for an activity sub-screen: a clickable row that presents one account,
 * and a header with a background image, a back icon and an optional rule hint. The row reads
 * everything it shows from the AccountInfo argument: avatar, author text, certification badge,
 * college name and follower count. The view model and the two data sources are not used by the row
 * itself; they are only handed on to FocusButton together with the account and its follow state.
 * Neither function holds state beyond a remembered interaction source, and callers react through
 * the itemClick and onFinish callbacks.
 */
package com.seltevo.youni.activities.main.screen.activity

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.seltevo.youni.R
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.AppBarIcon
import com.seltevo.youni.common.compose.FocusButton
import com.seltevo.youni.common.compose.FocusButtonType
import com.seltevo.youni.common.compose.baseOrangeColor
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.itemCertIconSize
import com.seltevo.youni.common.item.itemCertIconStartPadding
import com.seltevo.youni.common.item.itemSubTitleStyle
import com.seltevo.youni.common.item.itemTitleStyle
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.widget.getCertIconResourceId

/**
 * The row renders only from accountInfo, so callers must pass fresh AccountInfo to update it;
 * itemClick defaults to a no-op, leaving a row that accepts taps but does nothing.
 */
@Composable
fun ActivityAccountItem(
    viewModel: ViewModel,
    accountInfo: AccountInfo,
    focusDataSource: FocusDataSource,
    blackDataSource: BlackDataSource,
    itemClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val modifier = ItemCommon.noticeModifier
    // remember keeps the same interaction source across recompositions; because indication is
    // null, tapping the row shows no ripple or press feedback.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.clickable(indication = null, interactionSource = mutableInteractionSource) {
            itemClick()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImageContainer(imgUrl = accountInfo.logoUrl)

        // Only a Certified account gets a badge lookup; every other status yields 0, which the
        // check at the Image below treats as "no icon". If the lookup itself returns 0 for an
        // account type, no badge is drawn either.
        val iconResId = if (accountInfo.certification == CertificationStatus.Certified) {
            getCertIconResourceId(accountInfo.account.accType)
        } else {
            0
        }

        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = ItemUtil.getAuthorText(accountInfo),
                    style = itemTitleStyle
                )
                if (iconResId != 0) {
                    Image(
                        modifier = Modifier.size(itemCertIconSize).padding(start = itemCertIconStartPadding),
                        painter = painterResource(id = iconResId),
                        contentDescription = null,
                    )
                }
            }
            // A college name that is empty or only whitespace drops the whole line, so no padded
            // blank gap appears between the title and the follower count.
            if (accountInfo.college.collegeName.isNotBlank()) {
                Text(
                    modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                    text = accountInfo.college.collegeName,
                    style = itemSubTitleStyle
                )
            }
            // accountInfo.focused fills the placeholder of the string resource, so the resource's
            // format argument must accept that value's type.
            Text(
                text = stringResource(R.string.activity_sub_screen_item_focus_hint, accountInfo.focused),
                style = itemSubTitleStyle
            )
        }

        // The weighted spacer takes all leftover width in the row, which pushes FocusButton to the
        // far end regardless of how long the name is.
        Spacer(modifier = Modifier.weight(1.0f))
        // The button gets the current follow state first, then two false flags, and then the
        // account and data sources it needs to act on its own.
        FocusButton(
            accountInfo.isFocus,
            false,
            false,
            account = accountInfo.account,
            viewModel = viewModel,
            focusDataSource = focusDataSource,
            blackDataSource = blackDataSource,
            type = FocusButtonType.Normal
        )
    }
}

/**
 * The box has no fixed height, so it takes the height of the background image; bgResId must be a
 * drawable, as the annotation requires.
 */
@Composable
fun ActivitySubScreenTopBar(@DrawableRes bgResId: Int, onFinish: () -> Unit, showRuleHint: Boolean = true) {
    Box(modifier = Modifier.fillMaxWidth()) {
        val navigationBarHeight = LocalDensity.current.run { LocalWindowInsets.current.statusBars.top.toDp() }
        // Setting the width to the screen width with FillWidth scales the image so its height
        // follows its aspect ratio. This is what gives the header its height, and the BottomStart
        // hint therefore sits on the image's lower edge.
        Image(
            painter = painterResource(id = bgResId),
            modifier = Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillWidth,
            contentDescription = null,
        )

        // The back icon uses a fixed 48dp top offset rather than the status bar inset, so it
        // always appears at the same distance from the top of the image.
        AppBarIcon(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 8.dp, top = 48.dp),
            icon = Icons.Default.ArrowBackIos,
            onClick = {
                onFinish()
            },
            color = Color.White,
            iconSize = 36.dp
        )

        // When showRuleHint is false, both the rule tag and the detail text are hidden; the
        // background image and the back icon still appear.
        if (showRuleHint) {
            // Both texts share this 12sp size so the tag and the detail line up on one baseline;
            // only their weights differ, W600 against W400.
            val fontSize = 12.sp
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 8.dp, bottom = 5.5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The orange rounded box wraps tightly around the tag text, and the text's own
                // padding sets the size of the badge.
                Box(
                    modifier = Modifier.background(baseOrangeColor, RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 7.dp, vertical = 2.dp),
                        text = stringResource(R.string.activity_sub_screen_rule),
                        color = Color.White,
                        fontSize = fontSize,
                        fontWeight = FontWeight.W600
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.activity_sub_screen_rule_detail),
                    color = Color.White,
                    fontSize = fontSize,
                    fontWeight = FontWeight.W400
                )
            }
        }
    }
}
