/*
 * Renders one account row in a list: an avatar, then a column with the author text plus an
 * optional certification badge, an optional college name and a focus-count line, then a focus
 * button pushed to the far end. Tapping anywhere on the row calls itemClick. The view model and
 * both data sources are not used here directly; they are handed on to FocusButton along with the
 * account's focus flags.
 */
package com.seltevo.youni.common.compose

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel

import com.seltevo.youni.R
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.itemCertIconSize
import com.seltevo.youni.common.item.itemCertIconStartPadding
import com.seltevo.youni.common.item.itemStartPadding
import com.seltevo.youni.common.item.itemSubTitleStyle
import com.seltevo.youni.common.item.itemTitleStyle
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.widget.getCertIconResourceId

@Composable
internal fun ListAccountItem(
    viewModel: ViewModel,
    focusDataSource: FocusDataSource,
    blackDataSource: BlackDataSource,
    accountInfo: AccountInfo,
    itemClick: () -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition; it is only passed to
    // clickable below.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Zero acts as "no badge": uncertified accounts get 0, and the check before the image skips it
    // for any 0 value from either branch.
    val certIcon = if (accountInfo.certification == CertificationStatus.Certified) {
        getCertIconResourceId(accountInfo.account.accType)
    } else {
        0
    }
    // Setting indication to null makes the whole row tappable without a visual press effect.
    Row(
        modifier = ItemCommon.noticeModifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { itemClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImageContainer(
            imgUrl = accountInfo.logoUrl
        )
        Column(
            Modifier.padding(start = itemStartPadding),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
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
                if (certIcon != 0) {
                    // The size is applied before the start padding, so the padding sits inside the
                    // icon's fixed box and shrinks the drawn image rather than widening the row.
                    Image(
                        painter = painterResource(certIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(itemCertIconSize)
                            .padding(start = itemCertIconStartPadding)
                    )
                }
            }
            // isBlank also hides names that are only whitespace, so no empty line with bottom
            // padding is left behind.
            if (!accountInfo.college.collegeName.isBlank()) {
                Text(
                    text = accountInfo.college.collegeName,
                    modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                    style = itemSubTitleStyle
                )
            }
            // accountInfo.focused is passed as the format argument that fills the hint string.
            Text(
                text = stringResource(
                    R.string.setting_privacy_management_black_item_focus_hint,
                    accountInfo.focused
                ),
                style = itemSubTitleStyle
            )
        }
        // A weight of 1f inside the Row takes all leftover width, which pushes the focus button to
        // the end edge.
        Spacer(Modifier.weight(1f))
        // isBlack and onlyBlack are always false here, whatever the account; only the focus state
        // comes from accountInfo.
        FocusButton(
            isFocus = accountInfo.isFocus,
            isBlack = false,
            onlyBlack = false,
            account = accountInfo.account,
            isFocused = accountInfo.isFocused,
            viewModel = viewModel,
            focusDataSource = focusDataSource,
            blackDataSource = blackDataSource,
            type = FocusButtonType.Normal
        )
    }
}
