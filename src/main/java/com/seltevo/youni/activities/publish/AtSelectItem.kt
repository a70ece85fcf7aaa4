/*
 * Renders one tappable account row with an avatar, the author text, an optional certification
 * badge, an optional college name, a hint line built from accountInfo.focused and, while selected,
 * a check icon at the row's right end. Selection is local Compose state seeded from the selected
 * argument. Each tap flips that state and then calls itemClick without passing the new value, so a
 * caller that needs the selection must track it itself.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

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
import com.seltevo.youni.widget.getCertIconResourceId

@Composable
fun AtSelectItem(
    accountInfo: AccountInfo,
    selected: Boolean = false,
    itemClick: () -> Unit = {}
) {
    // Because remember has no key, selected is read only on the first composition. Later changes
    // to the argument do not reset this state, so after that point only taps change it.
    var currentSelected by remember { mutableStateOf(selected) }
    // indication = null removes the press ripple. The state flips before itemClick runs, so the
    // check icon shows the new selection on the next recomposition whatever the callback does.
    Row(
        modifier = ItemCommon.noticeModifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    currentSelected = !currentSelected
                    itemClick()
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImageContainer(accountInfo.logoUrl)
        // Zero stands for "no badge". Only Certified accounts look up an icon, chosen by their
        // account type.
        val certIconResId = if (accountInfo.certification == CertificationStatus.Certified) {
            getCertIconResourceId(accountInfo.account.accType)
        } else {
            0
        }
        Column(modifier = Modifier.padding(start = itemStartPadding)) {
            Row(
                modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = ItemUtil.getAuthorText(accountInfo),
                    style = itemTitleStyle
                )

                // This guard keeps painterResource from ever receiving the zero sentinel.
                if (certIconResId != 0) {
                    Image(
                        painter = painterResource(id = certIconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(itemCertIconSize)
                            .padding(start = itemCertIconStartPadding)
                    )
                }
            }

            // isNotBlank hides names that are empty or only whitespace, so no empty line and no
            // extra bottom padding appear.
            if (accountInfo.college.collegeName.isNotBlank()) {
                Text(
                    text = accountInfo.college.collegeName,
                    modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                    style = itemSubTitleStyle
                )
            }

            // accountInfo.focused fills the placeholder in the string resource.
            Text(
                text = stringResource(R.string.setting_privacy_management_black_item_focus_hint, accountInfo.focused),
                style = itemSubTitleStyle
            )
        }

        if (currentSelected) {
            // The weighted Spacer takes all leftover width and pushes the check icon to the far
            // end. When the row is unselected, neither is composed and the row simply ends after
            // the text column.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.mipmap.icon_selected),
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp),
                contentDescription = null
            )
        }
    }
}
