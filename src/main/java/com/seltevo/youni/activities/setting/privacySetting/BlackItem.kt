/*
 * Draws one row of the blacklist screen from a single AccountInfo. The row shows the avatar, the
 * author text with a certification icon when certified, the college name when present and a hint
 * built from the account's focused value, with a FocusButton pushed to the far end. The whole row
 * is clickable without press feedback and forwards taps to itemClick. The view model and its focus
 * and black data sources pass straight through to FocusButton, so this composable holds no state
 * of its own beyond the remembered interaction source.
 */
package com.seltevo.youni.activities.setting.privacySetting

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
import com.seltevo.youni.R
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.compose.FocusButton
import com.seltevo.youni.common.compose.FocusButtonType
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.itemCertIconSize
import com.seltevo.youni.common.item.itemCertIconStartPadding
import com.seltevo.youni.common.item.itemStartPadding
import com.seltevo.youni.common.item.itemSubTitleStyle
import com.seltevo.youni.common.item.itemTitleStyle
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.widget.getCertIconResourceId

@Composable
fun BlackItem(
    viewModel: BlackListViewModel,
    accountInfo: AccountInfo,
    itemClick: () -> Unit = {},
) {
    // The interaction source is remembered so it survives recomposition, and indication = null
    // means a tap shows no ripple or highlight.
    Row(
        modifier = ItemCommon.noticeModifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { itemClick() }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AvatarImageContainer(accountInfo.logoUrl)
        // 0 is the "no icon" marker, so uncertified accounts never look up an icon. For example, a
        // Certified account gets the id that getCertIconResourceId returns for its accType, while
        // any other status gives 0 and the Image below is skipped.
        val certIconId = if (accountInfo.certification == CertificationStatus.Certified) {
            getCertIconResourceId(accountInfo.account.accType)
        } else 0

        Column(
            modifier = Modifier.padding(start = itemStartPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = ItemUtil.getAuthorText(accountInfo),
                    style = itemTitleStyle
                )
                // This check keeps the 0 marker from ever reaching painterResource.
                if (certIconId != 0) {
                    Image(
                        painter = painterResource(id = certIconId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(itemCertIconSize)
                            .padding(start = itemCertIconStartPadding)
                    )
                }
            }
            // isNotBlank skips empty or whitespace-only names, so no blank, padded line is left in
            // the column.
            if (accountInfo.college.collegeName.isNotBlank()) {
                Text(
                    text = accountInfo.college.collegeName,
                    modifier = Modifier
                        .padding(bottom = ItemCommon.inlinePadding),
                    style = itemSubTitleStyle
                )
            }
            // accountInfo.focused fills the format argument of the string resource.
            Text(
                text = stringResource(
                    R.string.setting_privacy_management_black_item_focus_hint,
                    accountInfo.focused
                ),
                style = itemSubTitleStyle
            )
        }
        // A weight of 1f takes all leftover width, which pushes FocusButton to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // The three leading booleans are positional, so their order must match FocusButton's
        // parameter list.
        FocusButton(
            false, true, true, accountInfo.account,
            viewModel,
            viewModel.focusDataSource,
            viewModel.blackDataSource,
            FocusButtonType.Normal
        )
    }
}
