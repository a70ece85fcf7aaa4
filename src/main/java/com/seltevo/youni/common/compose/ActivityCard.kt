/*
 * Renders a feed card for an activity: a header tab with the owner's avatar, name, certification
 * icon and college, then a row with the title, location and date on the left and a cover image on
 * the right. ActivityCard keeps its own mutable copy of the activity and builds a button-status
 * update function from it via BottomUtil, which it passes down to ActivitySourceTab.
 * ActivitySourceTab also serves a detail page through isDetailPage, which enlarges its sizes and
 * swaps the "more" icon for focus and message buttons. In list mode, tapping the more icon first
 * hands the caller the status-update function and an activity getter, then asks it to show the
 * bottom menu, so the menu acts on this card's activity.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.activityDetail.launchYouniActivityDetailActivity
import com.seltevo.youni.activities.chat.ChatActivity
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.BaseImageContainer
import com.seltevo.youni.common.base.BottomUtil
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.cardItemDateStrLetterSpacing
import com.seltevo.youni.common.item.itemCertIconSize
import com.seltevo.youni.common.item.itemStartPadding
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.ui.youniFontFamily
import com.seltevo.youni.widget.getCertIconResourceId

/**
 * Card for one activity in a list; tapping anywhere on it opens the activity detail screen, while
 * the header's own click targets handle profile and menu taps.
 */
@Composable
fun ActivityCard(youniActivityOri : YouniActivity,
                 showBottomMenuPopUp: (type: BottomMenuType) -> Unit,
                 setGetYouniActivityFunc: ((() -> YouniActivity)) -> Unit,
                 setButtonStatusUpdateFunc: (useUpdateFunc: (BottomMenuButtonType, Boolean) -> Unit) -> Unit,
                 activityDataSource: ActivityDataSource,
                 focusDataSource: FocusDataSource,
                 blackDataSource: BlackDataSource,
                 viewModel : ViewModel){
    // remember has no key, so the state is seeded from youniActivityOri only on first composition;
    // if the caller later passes a different activity to the same card slot, this card keeps
    // showing its stored copy until activityUpdateFunc replaces it.
    val youniActivity = remember {mutableStateOf(youniActivityOri)}
    // Keyed on the state holder, which stays the same object across recompositions, so this lambda
    // is created once; assigning a new activity recomposes every part of the card that reads
    // youniActivity.value.
    val activityUpdateFunc = remember(youniActivity){
    {newActivity: YouniActivity ->
    youniActivity.value = newActivity
    } }

    // Rebuilt on each recomposition from the current activity value and activityUpdateFunc; it
    // reaches ActivitySourceTab as buttonStatusUpdate and, from there, the caller through
    // setButtonStatusUpdateFunc.
    val buttonStatusUpdateFunc = BottomUtil.getYouniActivityButtonStatusUpdateFunc(youniActivity.value, activityUpdateFunc)
    val gapDp = 6f
    val paddingDp = 10f
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val coverGap = 3f
    // Cover width is half the screen after subtracting six gaps, e.g. a 360dp screen gives (360 -
    // 18) / 2 = 171dp.
    val coverWidthDp = (screenWidth - 6f * coverGap) / 2f
    // Keeps a 478:288 aspect ratio, so the 171dp width above gives a height of 171 / 478 * 288,
    // about 103dp.
    val coverHeightDp = coverWidthDp / 478 * 288
    val context = LocalContext.current

    // The whole column is clickable with indication set to null, so a tap gives no ripple; the
    // interaction source is remembered so it stays the same across recompositions.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 4.dp)
        .clickable(
            // remember the interactionSource
            interactionSource = remember { MutableInteractionSource() },
            // disable indication
            indication = null
        ) {
            // Reads the id from the state at click time, so it follows any activity replaced
            // through activityUpdateFunc.
            launchYouniActivityDetailActivity(context, youniActivity.value.id, 0)
        }
    ) {
        // Called without isDetailPage, so the tab uses list sizes and shows the more icon instead
        // of the focus and message buttons.
        ActivitySourceTab(youniActivity.value, focusDataSource, blackDataSource, viewModel, showBottomMenuPopUp = showBottomMenuPopUp, setGetYouniActivityFunc = setGetYouniActivityFunc, setButtonStatusUpdateFunc = setButtonStatusUpdateFunc, buttonStatusUpdate = buttonStatusUpdateFunc)

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = paddingDp.dp, end = paddingDp.dp, top = gapDp.dp, bottom = gapDp.dp),
            verticalAlignment = Alignment.Top) {
            val titleTextStyle = TextStyle(
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.W500,
                fontFamily = youniFontFamily
            )
            val addrTextStyle = TextStyle(
                color = Color.Gray,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = youniFontFamily
            )
            val textTextStyle = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = youniFontFamily
            )
            val dateTextStyle = TextStyle(
                color = Color.Gray,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.W400,
                fontFamily = youniFontFamily
            )
            // The text block is given the same size as the cover, so the title pinned to the top
            // and the details pinned to the bottom line up with the image's top and bottom edges.
            Box(
                modifier = Modifier
                    .height(coverHeightDp.dp)
                    .width(coverWidthDp.dp)
            ) {
                Text(youniActivity.value.activityName,
                    modifier = Modifier.align (Alignment.TopStart),
                    style = titleTextStyle)

                Column(
                    modifier = Modifier.align (Alignment.BottomStart)
                ) {
                    // Discount activities get a gradient label above the location, skip the date
                    // row below and get a badge on the cover.
                    if(youniActivity.value.activityType == YouniActivityType.Discount){
                        Row(modifier = Modifier
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFFF9509),
                                        Color(0xFFFE2041)
                                    ),
                                ), shape = RoundedCornerShape(coverGap.dp)),
                            verticalAlignment = Alignment.CenterVertically){
                            Text(text = stringResource(R.string.discount_activity_hint), modifier = Modifier.padding(start = gapDp.dp, end = gapDp.dp, top = 0.5.dp), style = textTextStyle)
                        }
                        // Spacer of gapDp / 3, i.e. 2dp, between the discount label and the
                        // location row.
                        Spacer(Modifier.height((gapDp / 3f).dp))
                    }
                    Row(modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The location pin appears only for Offline, Discount and Subject; any
                        // other type shows its text without the pin.
                        if (youniActivity.value.activityType == YouniActivityType.Offline
                            || youniActivity.value.activityType == YouniActivityType.Discount
                            || youniActivity.value.activityType == YouniActivityType.Subject
                        ){
                            Image(
                                painter = painterResource(id = R.mipmap.activity_card_loc),
                                contentDescription = null,
                                modifier = Modifier.width(10.dp)
                            )
                            Spacer(Modifier.width(5.dp))
                        }
                        // Online activities show the online hint string; every other type shows
                        // locationDetail, even types that got no pin above.
                        Text(text = if (youniActivity.value.activityType == YouniActivityType.Online)
                            stringResource(R.string.online_activity_hint)
                        else
                            youniActivity.value.locationDetail,
                            style = addrTextStyle)
                    }

                    if(youniActivity.value.activityType != YouniActivityType.Discount){
                        Row(modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically) {
                            // Both texts come from expectedStartTime: a formatted date with custom
                            // letter spacing, then a day string in the address style.
                            Text(ItemUtil.getActivityCardNiceDateStr(context, youniActivity.value.expectedStartTime),
                                letterSpacing = cardItemDateStrLetterSpacing,
                                style = dateTextStyle)
                            Spacer(Modifier.width(5.dp))
                            Text(
                                ItemUtil.getDateDayStr(context, youniActivity.value.expectedStartTime),
                                style = addrTextStyle
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(gapDp.dp))

            // The Surface clips the cover image, and the badge drawn over it, to corners rounded
            // by gapDp (6dp).
            Surface(
                modifier = Modifier.size(coverWidthDp.dp, coverHeightDp.dp),
                shape = RoundedCornerShape(gapDp.dp)) {
                BaseImageContainer(youniActivity.value.coverFlowUrl)
                if(youniActivity.value.activityType == YouniActivityType.Discount){
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // Badge height is the cover height divided by 2.7, e.g. about 103dp gives
                        // about 38dp; FillHeight scales the image to that height and lets its
                        // width follow.
                        Image(
                            painter = painterResource(id = R.mipmap.activity_card_recpon_badge),
                            contentDescription = null,
                            modifier = Modifier
                                .height((coverHeightDp.dp.value / 2.7f).dp)
                            , contentScale = ContentScale.FillHeight
                        )
                    }
                }
            }

        }
    }
}

/**
 * Owner header used both on list cards and, with isDetailPage set, on a detail page; the callback
 * parameters default to no-ops so a detail page can leave them out.
 */
@Composable
fun ActivitySourceTab(
    youniActivity: YouniActivity,
    focusDataSource: FocusDataSource,
    blackDataSource: BlackDataSource,
    viewModel: ViewModel,
    isDetailPage: Boolean = false,
    showBottomMenuPopUp: (type: BottomMenuType) -> Unit,
    setGetYouniActivityFunc: ((() -> YouniActivity)) -> Unit = {},
    setButtonStatusUpdateFunc: (useUpdateFunc: (BottomMenuButtonType, Boolean) -> Unit) -> Unit = {},
    buttonStatusUpdate: (it: BottomMenuButtonType, status: Boolean) -> Unit = { _, _ ->}){
    val context = LocalContext.current
    // In list mode the row is inset by itemStartPadding on both sides; on the detail page it has
    // no side padding.
    val sidePadding = if(isDetailPage) 0.dp else itemStartPadding

    // These start at the list sizes and are only replaced below when isDetailPage is true.
    var tabHeight = 52.dp
    var profileImgSize = 44.dp
    var userNameTextSize = 13.2.sp
    var collegeNameTextSize = 12.2.sp

    if(isDetailPage){
        tabHeight = 58.dp
        profileImgSize = 49.dp
        userNameTextSize = 14.2.sp
        collegeNameTextSize = 13.2.sp
    }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = sidePadding, end = sidePadding)
        .height(tabHeight), verticalAlignment = Alignment.CenterVertically){
        // Tapping the avatar opens the owner's profile, with no ripple.
        AvatarImageContainer(youniActivity.ownerLogo,
            Modifier.clickable(
                // remember the interactionSource
                interactionSource = remember { MutableInteractionSource() },
                // disable indication
                indication = null
            ) {
                launchPersonActivity(context, youniActivity.account)
            },
            profileImgSize
        )
        Column(modifier = Modifier.padding(start = 5.dp)) {
            // A result of 0 means the account type has no certification icon, and the icon is then
            // left out below.
            val certIconId = getCertIconResourceId(youniActivity.ownerAccountInfo.account.accType)
            Row(modifier = Modifier
                .clickable(
                    // remember the interactionSource
                    interactionSource = remember { MutableInteractionSource() },
                    // disable indication
                    indication = null
                ) {
                    // Preview activities do not open the profile from the name row.
                    if(!youniActivity.isPreview)
                        launchPersonActivity(context, youniActivity.account)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // getAuthorText receives 16 on the detail page and 38 in the list.
                Text(if(isDetailPage) ItemUtil.getAuthorText(youniActivity.ownerAccountInfo, 16) else ItemUtil.getAuthorText(youniActivity.ownerAccountInfo, 38)
                    , style = TextStyle(
                        color = Color.Black,
                        fontSize = userNameTextSize,
                        fontWeight = FontWeight.W600,
                        fontFamily = youniFontFamily
                    )
                )
                if(certIconId != 0){
                    Image(
                        painter = painterResource(id = certIconId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(itemCertIconSize)
                            .padding(
                                start = 3.dp
                            )
                    )
                }
            }
            Spacer(Modifier.height(2.dp))
            // The college line, and its bottom padding, is left out when the name is empty or only
            // whitespace.
            if(!youniActivity.college.collegeName.isBlank()){
                Text(youniActivity.college.collegeName
                    , modifier = Modifier
                        .padding(bottom = ItemCommon.inlinePadding)
                    , style = TextStyle(
                        color = baseGreyColor,
                        fontSize = collegeNameTextSize,
                        fontWeight = FontWeight.W500,
                        fontFamily = youniFontFamily
                    )
                )
            }
        }

        // The weighted spacer takes all leftover width, pushing the buttons or the more icon to
        // the end of the row.
        Spacer(Modifier.weight(1f))

        if(isDetailPage){
            Row(modifier = Modifier
                , verticalAlignment = Alignment.CenterVertically) {
                // FocusButton receives buttonStatusUpdate, so focus or block changes are reported
                // through whatever the caller passed; with the default it is a no-op.
                FocusButton(isFocus = youniActivity.ownerFocus, isBlack = youniActivity.ownerBlack, onlyBlack = false, account = youniActivity.account,focusDataSource = focusDataSource, blackDataSource = blackDataSource
                    , type = FocusButtonType.Normal, viewModel = viewModel, buttonStatusUpdate = buttonStatusUpdate)
                Spacer(Modifier.width(4.dp))
                // Message button: for non-preview activities it opens a chat with the activity
                // owner.
                SaveButton(Modifier.clickable(
                    // remember the interactionSource
                    interactionSource = remember { MutableInteractionSource() },
                    // disable indication
                    indication = null) {
                    if(!youniActivity.isPreview){
                        // Only the owner's Huanxin username is filled into the chat account; the
                        // other three fields are passed as empty strings.
                        val chatAccount = HuanxinAccount("", youniActivity.ownerHuanxinUsername, "", "")
                        // The chat screen gets the owner's name and logo plus the current user's
                        // own logo from AccountUtil.
                        val intent = ChatActivity.getChatActivityLaunchIntent(context, chatAccount, youniActivity.ownerName, AccountUtil.getSelfAccountInfo().logoUrl, youniActivity.ownerLogo)
                        context.startActivity(intent)
                    }
                }
                    , true, true, buttonTextId = R.string.activity_detail_message_button)
            }
        } else {
            val moreIcon = painterResource(id = R.mipmap.icon_more_horizontal)
            Image(
                painter = moreIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp).clickable(
                        // remember the interactionSource
                        interactionSource = remember { MutableInteractionSource() },
                        // disable indication
                        indication = null
                    ) {
                        // Order matters: the update function and activity getter are handed over
                        // before the popup is shown, so the menu can read this activity and report
                        // button changes back; preview activities do nothing.
                        if (!youniActivity.isPreview) {
                            setButtonStatusUpdateFunc(buttonStatusUpdate)
                            // The getter captures the youniActivity parameter of this composition,
                            // so it returns the activity as it was when this tab was last
                            // composed.
                            setGetYouniActivityFunc { youniActivity }
                            showBottomMenuPopUp(BottomMenuType.Activity)
                        }
                    }
            )
        }


        // In list mode an 8dp gap follows the more icon; the detail page ends the row at the
        // buttons.
        if(!isDetailPage)
            Spacer(modifier = Modifier.width(8.dp))
    }

}
