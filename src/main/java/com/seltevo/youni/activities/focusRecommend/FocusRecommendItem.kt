/*
 * Renders one row of a recommended-account list as a Compose layout: avatar, author name with an
 * optional certification icon, an optional college line, a count of shared follows, and a follow
 * button pinned to the right. A tap anywhere on the row calls itemClick. The caller's view model
 * supplies the focus and black data sources that the follow button works from.
 */
package com.seltevo.youni.activities.focusRecommend

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.seltevo.youni.R
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.compose.FocusButton
import com.seltevo.youni.common.compose.FocusButtonType
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.itemCertIconSize
import com.seltevo.youni.common.item.itemCertIconStartPadding
import com.seltevo.youni.common.item.itemSubTitleStyle
import com.seltevo.youni.common.item.itemTitleStyle
import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.widget.getCertIconResourceId

@Composable
fun FocusRecommendItem(
  viewModel: FocusRecommendViewModel,
  recommendAccountInfo: RecommendAccountInfo,
  itemClick: () -> Unit = {},
) {
  val context = LocalContext.current
  // remember keeps the same interaction source across recompositions, and indication = null below
  // means the tap shows no ripple or press feedback.
  val source = remember { MutableInteractionSource() }
  Row(
    modifier = ItemCommon
      .noticeModifier
      .clickable(
        interactionSource = source,
        indication = null,
      ) {
        itemClick.invoke()
      },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    AvatarImageContainer(recommendAccountInfo.logoUrl)
    // Only certified accounts get an icon, chosen by account type. Every other status yields 0,
    // which serves as the "no icon" marker tested when the title row is drawn.
    @DrawableRes val certIconResId = if (recommendAccountInfo.certificationStatus == CertificationStatus.Certified) {
      getCertIconResourceId(accountType = recommendAccountInfo.account.accType)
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
          text = ItemUtil.getAuthorText(recommendAccountInfo),
          style = itemTitleStyle,
        )
        // This check keeps painterResource from being called with the 0 marker, so uncertified
        // authors show only their name.
        if (certIconResId != 0) {
          Image(
            painter = painterResource(id = certIconResId),
            modifier = Modifier
              .size(itemCertIconSize)
              .padding(start = itemCertIconStartPadding),
            contentDescription = null,
          )
        }
      }
      // An empty or whitespace-only college name leaves out the middle line, so the text column
      // shrinks to two lines.
      if (recommendAccountInfo.college.collegeName.isNotBlank()) {
        Text(
          text = recommendAccountInfo.college.collegeName,
          modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
          style = itemSubTitleStyle,
        )
      }
      // The string resource is formatted with sameFocus as its argument, using the Context taken
      // from LocalContext at the top of the composable.
      val sameFocusText = context.getString(R.string.home_screen_same_focus, recommendAccountInfo.sameFocus)
      Text(
        text = sameFocusText,
        style = itemSubTitleStyle,
      )
    }
    // A weight(1f) spacer takes up all leftover row width, which pushes FocusButton to the far end
    // whatever the text length.
    Spacer(modifier = Modifier.weight(1f))
    // The button gets this row's account and the view model's shared data sources. The three
    // leading positional booleans are all passed as false.
    FocusButton(
      false,
      false,
      false,
      viewModel = viewModel,
      focusDataSource = viewModel.focusDataSource,
      blackDataSource = viewModel.blackDataSource,
      account = recommendAccountInfo.account,
      type = FocusButtonType.Normal,
    )
  }
}
