/*
 * Renders a fixed-size recommendation card for one account, with an avatar, the name, a
 * shared-focus line and a focus button. Everything shown comes from accountInfo. Tapping the
 * avatar calls launchPersonActivity with the composition's context and the account. The view model
 * and both data sources are not used here; they are passed straight on to FocusButton with the
 * same account. So the card keeps no state of its own beyond a remembered interaction source.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.ui.youniFontFamily

@Composable
fun FocusRecommendAccountCard (
    accountInfo: RecommendAccountInfo,
    viewModel: ViewModel,
    focusDataSource: FocusDataSource,
    blackDataSource: BlackDataSource,
) {
    // The context is read from the composition, so the avatar's click handler and the string
    // lookup below use the hosting Android context.
    val context = LocalContext.current
    // The name and subtitle styles share size and font family and differ only in colour and weight
    // (500 against 400).
    val textStyle = TextStyle(
        color = Color.Black,
        fontSize = 13.5.sp,
        fontWeight = FontWeight(500),
        fontFamily = youniFontFamily,
    )
    val subTextStyle = TextStyle(
        color = baseGreyColor,
        fontSize = 13.5.sp,
        fontWeight = FontWeight(400),
        fontFamily = youniFontFamily,

    )
    // The card is fixed at 130x174dp. The spacers and inner rows below take 20+5+44+41 = 110dp,
    // leaving 64dp for the avatar container. The border colour is an ARGB literal with alpha 0x20,
    // so it draws a faint, mostly transparent grey outline.
    Column(
        modifier = Modifier
            .width(130.dp)
            .height(174.dp)
            .border(1.dp, Color(0x20808080), RoundedCornerShape(15.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // The interaction source is remembered so it keeps the same instance across
        // recompositions. With indication set to null, a tap on the avatar shows no ripple.
        AvatarImageContainer(
            accountInfo.logoUrl,
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                launchPersonActivity(context, accountInfo.account)
            },
            60.dp,
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The fixed 44dp height keeps the button row at the same offset whether or not the name
        // and subtitle fill the space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = accountInfo.name,
                style = textStyle
            )
            // sameFocus is passed as the format argument of the home_screen_same_focus resource,
            // so the displayed text depends on that resource's placeholder.
            Text(
                text = context.getString(R.string.home_screen_same_focus, accountInfo.sameFocus),
                style = subTextStyle
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(41.dp),
            contentAlignment = Alignment.Center
        ) {
            // The three leading false flags, the account, the view model and both data sources are
            // passed through unchanged, and FocusButton alone decides what they mean.
            FocusButton(
                false,
                false,
                false,
                accountInfo.account,
                viewModel,
                focusDataSource,
                blackDataSource
            )
        }
    }
}
