/*
 * Renders one feed card for a Content item: a header showing either the author or the first
 * collected label, an image banner, the title, the creation time, and a row of like, comment,
 * forward and collect buttons. FocusContentCard keeps its own copy of the content in Compose state
 * and asks BottomUtil for a button-status callback that is handed a setter for that state; the
 * same callback goes to the header and the button row. Before a bottom menu opens, the more icon
 * or the forward button registers that callback and a content getter with the host, then calls
 * showBottomMenuPopUp.
 */
package com.seltevo.youni.common.compose

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.contentDetail.launchContentDetailActivity
import com.seltevo.youni.activities.labelDetail.launchLabelDetailActivity
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.BannerImg
import com.seltevo.youni.common.base.BottomUtil
import com.seltevo.youni.common.base.NiceTimeUtil
import com.seltevo.youni.common.item.ItemCommon
import com.seltevo.youni.common.item.ItemUtil
import com.seltevo.youni.common.item.itemStartPadding
import com.seltevo.youni.core.model.common.BannerImgData
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.ui.youniFontFamily

/**
 * Left inset used only by the title and time texts; the header and button rows use
 * itemStartPadding instead.
 */
val focusContentCardPadding = 9.dp

/**
 * Builds the card from contentOri. The host-supplied functions are passed down unchanged, so the
 * popup the host shows can read this card's content and report button changes back into its state.
 */
@Composable
fun FocusContentCard(
    contentOri: Content,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetContentFunc: (getContent: (() -> Content)) -> Unit,
    setButtonStatusUpdateFunc: (buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    contentDataSource: ContentDataSource,
    viewModel: ViewModel, // 用于触发对应的 UI 更新
) {
    val context = LocalContext.current

    // remember has no key, so contentOri is read only on first composition; after that only
    // updateContentFunc replaces the shown content while this call stays in composition.
    var content by remember { mutableStateOf(contentOri) }
    Log.d("FocusContentCard", "content: ${content.getLikeAndCollectInfoStr()}")

    // Assigning the state recomposes the card, which also rebuilds the status-update callback from
    // the new content.
    val updateContentFunc = { newContent: Content ->
        content = newContent
    }

    // Rebuilt on every recomposition from the current content and shared by the header's more menu
    // and by the like, collect and forward paths.
    val contentButtonStatusUpdateFunc = BottomUtil.getContentButtonStatusUpdateFunc(content, updateContentFunc)
    Log.d("FocusContentCard", "After status update content: ${content.getLikeAndCollectInfoStr()}")

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // With a null indication and a fresh interaction source, the card shows no ripple;
                // taps not taken by an inner clickable open the detail screen.
                launchContentDetailActivity(context, content.id)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        FocusContentSourceTab(
            content,
            showBottomMenuPopUp,
            setGetContentFunc,
            setButtonStatusUpdateFunc,
            contentButtonStatusUpdateFunc,
            viewModel
        )


        // Each picture URL fills both fields of BannerImgData.
        val imgUrls = content.pictures.map { BannerImgData(it, it) }
        val width = LocalConfiguration.current.screenWidthDp.dp

        // Height is the screen width scaled by displayRatio, e.g. a 360dp screen with ratio 1.25
        // gives a 450dp banner; Crop fills that box whatever the image's own shape.
        BannerImg(
            list = imgUrls,
            imgHeight = ((width * content.displayRatio.toFloat())),
            contentScale = ContentScale.Crop
        ) {
            launchContentDetailActivity(context, content.id)
        }

        Spacer(modifier = Modifier.height(7.dp))

        Text(
            text = content.title,
            modifier = Modifier.padding(
                start = focusContentCardPadding
            ),
            fontSize = 14.5.sp,
            fontWeight = FontWeight.W500
        )

        Spacer(modifier = Modifier.height(4.5.dp))

        // The date text is built from createdAt by NiceTimeUtil and drawn in the grey secondary
        // style.
        Text(
            text = NiceTimeUtil.getDetailNiceDateStr(context, content.createdAt),
            modifier = Modifier.padding(
                start = focusContentCardPadding
            ),
            color = baseGreyColor,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.W300
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Gets the same status callback as the header, so like and collect changes also pass
        // through BottomUtil into this card's state.
        FocusContentButtonTab(
            content,
            contentDataSource,
            contentButtonStatusUpdateFunc,
            showBottomMenuPopUp,
            setGetContentFunc,
            setButtonStatusUpdateFunc,
            viewModel
        )
        Spacer(modifier = Modifier.height(3.dp))
    }
}


/**
 * Draws the 60dp header row: avatar and author details when displayAuthor is true, otherwise a
 * label icon with the first label's name above the author text.
 */
@Composable
fun FocusContentSourceTab(
    content: Content,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetContentFunc: (getContent: (() -> Content)) -> Unit,
    setButtonStatusUpdateFunc: (buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    buttonStatusUpdate: (button: BottomMenuButtonType, status: Boolean) -> Unit = { _, _ -> },
    viewModel: ViewModel, // 用于触发对应的 UI 更新
    ) {
    val context = LocalContext.current

    // 用户关注 作者，或者没有标签的正常展示内容
    val displayAuthor = content.authorFocus || content.collectedLabels.isEmpty()
    // displayAuthor is false only when collectedLabels is non-empty, so index 0 exists in every
    // label branch below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = itemStartPadding, end = itemStartPadding)
            .height(60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Each icon has its own click target: the avatar opens the author's person screen by
        // account, and the label icon opens label detail by name.
        if (displayAuthor) {
            AvatarImageContainer(
                imgUrl = content.author.logoUrl,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // 跳转作者详情页
                    launchPersonActivity(context, content.author.account)
                },
                size = 48.dp,
            )
        } else {
            Image(
                painter = painterResource(R.mipmap.icon_label),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The first collected label's name is the only key passed to the label
                        // screen.
                        launchLabelDetailActivity(context, content.collectedLabels[0].labelName)
                    }
            )
        }

        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            // Both branches stack two lines in the same style; the top line is black and the
            // second grey.
            if (displayAuthor) {
                // 作者名称
                Text(
                    text = ItemUtil.getAuthorText(content.author),
                    modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                    style = TextStyle(color = Color.Black, fontSize = 13.5.sp, fontWeight = FontWeight.W500, fontFamily = youniFontFamily)
                )
                // 大学信息
                if (content.author.college.collegeName.isNotBlank()) {
                    // The college line is skipped when the name is blank, leaving the author name
                    // alone in the column.
                    Text(
                        text = content.author.college.collegeName,
                        modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                        style = TextStyle(color = baseGreyColor, fontSize = 13.5.sp, fontWeight = FontWeight.W500, fontFamily = youniFontFamily)
                    )
                }
            } else {
                // 标签名称
                Text(
                    text = content.collectedLabels[0].labelName,
                    modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                    style = TextStyle(color = Color.Black, fontSize = 13.5.sp, fontWeight = FontWeight.W500, fontFamily = youniFontFamily)
                )

                Text(
                    text = ItemUtil.getAuthorText(content.author),
                    modifier = Modifier.padding(bottom = ItemCommon.inlinePadding),
                    style = TextStyle(color = baseGreyColor, fontSize = 13.5.sp, fontWeight = FontWeight.W500, fontFamily = youniFontFamily)
                )
            }
        }


        // 标签的卡片里没有更多按钮
        if (displayAuthor) {
            // The weighted spacer takes the free width in the Row and pushes the more icon to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.mipmap.icon_more_horizontal),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        Log.d("FocusContentCard", "More Clicked: ${content.getLikeAndCollectInfoStr()}")
                        // The callback and getter must be registered before showBottomMenuPopUp so
                        // the popup finds them; the getter returns the content given to the
                        // composition in which the tap happened, not any later state.
                        setButtonStatusUpdateFunc(buttonStatusUpdate)
                        setGetContentFunc {
                            content
                        }
                        showBottomMenuPopUp(BottomMenuType.FocusContentCard)
                    }
            )

            // Keeps the more icon 8dp in from the row's end padding.
            Spacer(modifier = Modifier.width(8.dp))
        }

    }
}


/**
 * Lays out the action row: like, comment and forward at fixed 36dp gaps on the left, and collect
 * pushed to the right edge.
 */
@Composable
fun FocusContentButtonTab(
    content: Content,
    contentDataSource: ContentDataSource,
    buttonStatusUpdate: (button: BottomMenuButtonType, status: Boolean) -> Unit = { _, _ -> },
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetContentFunc: (getContent: (() -> Content)) -> Unit,
    setButtonStatusUpdateFunc: (buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    viewModel: ViewModel, // 用于触发对应的 UI 更新
) {
    // Shared text size for the like, comment and forward labels; the collect button gets only the
    // font weight.
    val fontSize = 13.5.sp
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = itemStartPadding,
                end = itemStartPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Receives the card's status callback so a like change can be written back into the card's
        // content state.
        ContentLikeButton(
            content,
            contentDataSource,
            viewModel,
            textFontSize = fontSize,
            textWeight = FontWeight.Light,
            buttonStatusUpdate = buttonStatusUpdate
        )
        Spacer(modifier = Modifier.width(36.dp))


        // The count comes from the content passed in, and tapping the icon opens the detail screen
        // with the extra argument -1.
        ContentCommentButton(
            muteTotalComment = content.commentCount,
            onCommentIconClick = {
                launchContentDetailActivity(context, content.id, -1)
            },
            textFontSize = fontSize,
            textWeight = FontWeight.Light
        )
        Spacer(modifier = Modifier.width(36.dp))

        // Forward uses the same register-then-show order as the more icon, but opens the
        // ContentOnlyForward menu type.
        ContentForwardButton(
            content,
            contentDataSource,
            viewModel,
            forwardClicked = {
                setButtonStatusUpdateFunc(buttonStatusUpdate)
                setGetContentFunc {
                    content
                }
                showBottomMenuPopUp(BottomMenuType.ContentOnlyForward)
            },
            textFontSize = fontSize,
            textWeight = FontWeight.Light
        )


        // Takes the remaining width, so the collect button sits at the row's right padding.
        Spacer(modifier = Modifier.weight(1f))


        // Also gets the status callback, so a collect change reaches the card the same way as a
        // like.
        ContentCollectButton(
            content,
            contentDataSource,
            viewModel,
            textWeight = FontWeight.Light,
            buttonStatusUpdate = buttonStatusUpdate
        )

    }
}
