/*
 * Draws one row of a notice list for a NewFocusNotice, built around the account that triggered it,
 * with every size scaled to the screen width. The row shows that account's avatar, its name with
 * an optional certification icon, an optional college name and a formatted creation date, then a
 * focus button and a separator line. Tapping the row runs the caller's itemClick, while the avatar
 * and the name each have their own handler that opens the account's person screen. The notice view
 * model and its focus and black data sources are passed straight through to the button.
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
import androidx.compose.ui.unit.times

import com.seltevo.youni.activities.notice.NoticeViewModel
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.compose.FocusButton
import com.seltevo.youni.common.compose.FocusButtonType
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.itemBoldTitleStyle
import com.seltevo.youni.common.item.itemSubTitleStyle
import com.seltevo.youni.common.item.noticeItemDateStrLetterSpacing
import com.seltevo.youni.common.item.sepLineColor
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.notice.NewFocusNotice
import com.seltevo.youni.widget.getCertIconResourceIdNew

/**
 * itemClick defaults to a no-op, so the row stays clickable but does nothing when the caller omits
 * it.
 */
@Composable
fun NewFocusNoticeItem(
  viewModel: NoticeViewModel,
  newFocusNotice: NewFocusNotice,
  itemClick: () -> Unit = {}
) {
  // The context is read here because the click lambdas below run outside composition, where
  // LocalContext cannot be read.
  val ctx = LocalContext.current

  // scale factor relative to a 375dp wide screen
  val unit = (LocalConfiguration.current.screenWidthDp / 375.0).dp

  // A blank college name counts as absent, so the college line is skipped and the name row's
  // bottom padding grows from 1.5 to 3.5 units to fill part of that gap.
  val hasCollegeName = newFocusNotice.triggerAccountInfo.college.collegeName.isNotBlank()
  // 0 means no icon, and the Image below is only built for a non-zero id, so painterResource never
  // receives 0.
  val certIcon =
    if (newFocusNotice.triggerAccountInfo.certification == CertificationStatus.Certified) {
      getCertIconResourceIdNew(accType = newFocusNotice.triggerAccountInfo.account.accType)
    } else {
      0
    }

  // Every size below is a multiple of unit: on a 750dp wide screen unit is 2.0dp, so the avatar is
  // 100dp, the certification icon 26dp and the separator inset 34dp.
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    // Clicks use no indication, so no ripple is drawn; remember keeps the same interaction source
    // across recompositions.
    Row(
      modifier = ItemCommon.getItemRowModifier(unit).clickable(remember {
        MutableInteractionSource()
      }, indication = null) {
        itemClick()
      },
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // logo
      AvatarImageContainer(
        imgUrl = newFocusNotice.triggerAccountInfo.logoUrl,
        modifier = Modifier.clickable(remember {
          // Like the name text below, the avatar opens the person screen for the triggering
          // account.
          MutableInteractionSource()
        }, indication = null) {
          ctx.launchPersonActivity(newFocusNotice.triggerAccountInfo.account)
        },
        size = 50 * unit
      )

      // desc
      Column(
        modifier = Modifier.padding(start = 6 * unit),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {

        // author and cert icon
        Row(
          modifier = Modifier.padding(bottom = (if (hasCollegeName) 1.5f else 3.5f) * unit),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {
          Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Text(
              modifier = Modifier.clickable(remember {
                MutableInteractionSource()
              }, indication = null) {
                ctx.launchPersonActivity(newFocusNotice.triggerAccountInfo.account)
              },
              text = ItemUtil.getAuthorText(newFocusNotice),
              style = itemBoldTitleStyle
            )

            // cert icon
            if (certIcon != 0) {
              Image(
                painter = painterResource(id = certIcon),
                contentDescription = null,
                modifier = Modifier
                  .size(unit * 13)
                  .padding(start = 3 * unit)
              )
            }
          }
        }

        // college name
        if (hasCollegeName) {
          Text(
            modifier = Modifier.padding(bottom = unit * 1.5f),
            text = newFocusNotice.triggerAccountInfo.college.collegeName,
            style = itemSubTitleStyle
          )
        }

        // created date
        Row(
          modifier = Modifier,
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {
          // The date text is built from the context and the notice's createdAt, with its own
          // letter spacing.
          Text(
            text = ItemUtil.getNewFocusNoticeNiceDateStr(ctx, newFocusNotice.createdAt),
            style = itemSubTitleStyle,
            letterSpacing = noticeItemDateStrLetterSpacing
          )
        }
      }

      // The weighted spacer takes the free width, which pushes the focus button to the row's end
      // edge.
      Spacer(modifier = Modifier.weight(1f))

      // focus button
      FocusButton(
        newFocusNotice.isFocus,
        false,
        false,
        type = FocusButtonType.Notice,
        account = newFocusNotice.triggerAccountInfo.account,
        viewModel = viewModel,
        focusDataSource = viewModel.focusDataSource,
        blackDataSource = viewModel.blackDataSource,
        isFocused = newFocusNotice.isFocused
      )
    }
    // The separator sits below the clickable row, so taps on it do not run itemClick.
    SepLine(height = unit, padding = unit * 17, lineColor = sepLineColor)
  }
}
