/*
 * Renders one card of a two-column content feed: a cropped cover image whose height follows the
 * screen width and the content's display ratio, then the title and an author row with a like
 * button. Tapping the card opens the content detail screen, and tapping the author part opens the
 * person screen. The data source, view model, account and influence callback are only handed on to
 * ContentLikeButton. The last card adds a bottom spacer, and the constants at the end set the
 * shared sizes.
 */
package com.seltevo.youni.common.compose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.seltevo.youni.activities.contentDetail.launchContentDetailActivity
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.BaseImageContainer
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.util.CharacterUtil

/**
 * authorName and authorAvatarUrl default to the content's author, so a caller can show other
 * author data without changing content; lastIndex should be true only for the final item in the
 * list.
 */
@Composable
fun ContentFlowCard(
    content: Content,
    contentDataSource: ContentDataSource,
    viewModel: ViewModel,
    currentPersonAccountInfluenceInfo: AccountInfluenceInfo? = null,
    currentPersonAccount: Account? = null,
    updateInfluenceFunc: (AccountInfluenceInfo) -> Unit = {},
    authorName: String = content.author.name,
    authorAvatarUrl: String? = content.author.logoUrl,
    contentDetailLauncher: ActivityResultLauncher<Intent>? = null,
    lastIndex: Boolean = false,
) {
    // The screen width in dp is read here because the image height below is derived from it, not
    // from the measured card width.
    val localConfiguration = LocalConfiguration.current
    val context = LocalContext.current

    // 图片显示的宽度
    val imageWidth =
        (localConfiguration.screenWidthDp.toFloat() - ((cardPaddingNum * 2) + 4)) / 2

    // The outer column holds the card and, for the last item, the trailing spacer, so the spacer
    // stays outside the white background and the click area.
    Column {
        // Padding is applied before background, so the 4dp top and end gaps stay outside the white
        // rounded shape; indication null means a tap shows no ripple.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = cardPadding, end = cardPadding)
                .background(Color.White, shape = RoundedCornerShape(cardPaddingNum.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (contentDetailLauncher == null) {
                            launchContentDetailActivity(context, content.id)
                        } else {
                            // When a launcher is supplied the detail screen is started through it,
                            // so the result goes back to the caller that registered the launcher.
                            launchContentDetailActivity(
                                context,
                                content.id,
                                0,
                                contentDetailLauncher,
                            )
                        }
                    }
                )
        ) {
            // Example for a 360dp-wide screen: imageWidth = (360 - (4 * 2 + 4)) / 2 = 174dp, and a
            // displayRatio of 1.5 gives a 261dp image. The bottom padding comes after height, so
            // the picture itself is drawn 255.5dp high inside that 261dp box.
            BaseImageContainer(
                imgUrl = content.firstImgFlowUrl,
                contentScale = ContentScale.Crop,
                imageModifier = Modifier
                    .fillMaxWidth()
                    .height((imageWidth * content.displayRatio).dp)
                    .padding(bottom = picBottomPaddingNum.dp),
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = cardPaddingNum.dp,
                            topEnd = cardPaddingNum.dp
                        )
                    ),
            )

            // No maxLines is set, so a long title wraps and makes the card taller than its
            // neighbours.
            Text(
                text = content.title,
                style = TextStyle(
                    fontSize = cardTitleFontSize,
                    fontWeight = FontWeight.W500
                ),
                modifier = Modifier.padding(
                    start = picBottomPaddingNum.dp,
                    end = picBottomPaddingNum.dp,
                    bottom = cardTitleBottomPaddingNum.dp
                ),
            )
            // The author line has a fixed 26dp height, so the avatar, name and like button are
            // centred vertically inside it.
            Row(
                modifier = Modifier
                    .padding(
                        start = picBottomPaddingNum.dp,
                        end = picBottomPaddingNum.dp,
                        bottom = cardTitleBottomPaddingNum.dp
                    )
                    .height(authorInfoLineHeight.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // start
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            // 去个人界面
                            launchPersonActivity(context, content.author.account)
                        }
                    )
                ) {
                    // avatar
                    AvatarImageContainer(
                        imgUrl = authorAvatarUrl ?: "",
                        size = authorAvatarSize.dp
                    )

                    // Names whose CharacterUtil count is at most 18 are shown whole; longer ones
                    // are cut to 16 and given "...", so a count of 20 becomes the cut text plus
                    // "...".
                    val authorNameDisplay =
                        if (CharacterUtil.count(authorName) <= 18) authorName
                        else CharacterUtil.cut(authorName, 16) + "..."

                    // name
                    Text(
                        text = authorNameDisplay,
                        modifier = Modifier.padding(start = cardPadding),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = authorNameFontSize
                        )
                    )
                }

                // 间隔
                Spacer(modifier = Modifier.weight(1f))

                // 点赞按钮
                ContentLikeButton(
                    content = content,
                    contentDataSource = contentDataSource,
                    viewModel = viewModel,
                    currentPersonAccount = currentPersonAccount,
                    currentPersonAccountInfluenceInfo = currentPersonAccountInfluenceInfo,
                    updateInfluenceFunc = updateInfluenceFunc,
                    iconSize = likeButtonIconSize.dp,
                    textFontSize = authorNameFontSize
                )
            }
        }

        // For the last card the spacer is 66dp plus the bottom navigation bar inset, e.g. 66 + 48
        // = 114dp, so the final card can scroll clear of the bar.
        if (lastIndex) {
            Spacer(
                modifier = Modifier
                    .background(Color.Transparent)
                    .height(
                        66.dp +
                                WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
                                    .asPaddingValues()
                                    .calculateBottomPadding()
                    )
            )
        }
    }
}

/**
 * This Float is used both as a dp value and in the image width formula, so changing it moves the
 * card gap and the image height together.
 */
const val cardPaddingNum = 4f
/**
 * picBottomPaddingNum is the gap under the image and also the side padding of the title and author
 * rows, so those edges line up.
 */
const val picBottomPaddingNum = 5.5
const val cardTitleBottomPaddingNum = 2.5
const val authorInfoLineHeight = 26
const val authorAvatarSize = 17
const val likeButtonIconSize = 14
val cardTitleFontSize = 12.5.sp
val authorNameFontSize = 10.5.sp
/**
 * cardPadding is the dp form of cardPaddingNum, used for the card's top and end gaps and the space
 * before the author name.
 */
val cardPadding = cardPaddingNum.dp
