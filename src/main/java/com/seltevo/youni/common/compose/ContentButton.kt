/*
 * Compose rows for one content item's like, collect, comment and forward actions, each an icon
 * followed by a count. The like and collect buttons remember a flag, an icon and a count taken
 * from the Content on first composition. On a tap, each launches its click handler in the passed
 * ViewModel's viewModelScope and hands over those states and the caller's callbacks. When
 * useSelfState is false, they draw the icon and count straight from the Content instead. The
 * comment and forward buttons only pass taps to caller callbacks and show a count.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.R
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ContentDataSource
import kotlinx.coroutines.launch

// 点赞
@Composable
fun ContentLikeButton(
    content: Content,
    contentDataSource: ContentDataSource,
    viewModel: ViewModel,
    currentPersonAccount: Account? = null,
    currentPersonAccountInfluenceInfo: AccountInfluenceInfo? = null,
    updateInfluenceFunc: (AccountInfluenceInfo) -> Unit = {},
    iconSize: Dp = ButtonStyle.iconSize,
    textFontSize: TextUnit = ButtonStyle.textFontSize,
    textColor: Color = ButtonStyle.baseGreyColor,
    textWeight: FontWeight = FontWeight.Normal,
    showCountText: Boolean = true,
    useSelfState: Boolean = true,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit = { _, _ -> }
){
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // click lambda that uses it.
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Derived again from content.isLike on every recomposition; this is the icon drawn when
        // useSelfState is false, and it also seeds the remembered icon below.
        val likeSourve = if (content.isLike) R.mipmap.icon_liked else R.mipmap.icon_like
        // remember has no keys, so these three states are seeded once from the first Content seen
        // in this slot; a later Content with another likeCount or isLike does not reset them.
        val likeCount = remember { mutableStateOf(content.likeCount)}
        val isLikeSourve = remember { mutableStateOf(likeSourve)}
        val isLike = remember { mutableStateOf(content.isLike)}
        // With useSelfState true the remembered icon is drawn, so it can differ from
        // content.isLike until the caller passes a new Content.
        Image(
            painter = painterResource(id = if(useSelfState) isLikeSourve.value else likeSourve),
            contentDescription = null,
            modifier = Modifier
                .width(iconSize)
                .height(iconSize)
                .padding(top = 1.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember {
                        // Remembered so the same interaction source survives recompositions; with
                        // indication null the tap shows no ripple.
                        MutableInteractionSource()
                    }
                ) {
                    // The coroutine belongs to the ViewModel's scope, so it keeps running if this
                    // row leaves composition and is cancelled only when the ViewModel is cleared;
                    // every tap launches a separate coroutine.
                    viewModel.viewModelScope.launch {
                        // Receives the remembered states themselves, not their values, together
                        // with the account, influence info and both callbacks.
                        contentLikeButtonClick(
                            contentDataSource = contentDataSource,
                            context = context,
                            content = content,
                            useSelfState = useSelfState,
                            isLike = isLike,
                            buttonStatusUpdate = buttonStatusUpdate,
                            account = currentPersonAccount,
                            info = currentPersonAccountInfluenceInfo,
                            updateInfluenceFunc = updateInfluenceFunc,
                            isLikeIconSource = isLikeSourve,
                            likeCount = likeCount,
                        )
                    }
                })
        // The count is the remembered one under useSelfState, otherwise content.likeCount; for
        // example, likeCount 12 renders "12".
        if (showCountText) {
            Text(
                text = (if(useSelfState) likeCount.value else content.likeCount).toString(),
                modifier = Modifier.padding(start = 5.dp),
                style = TextStyle(
                    color = textColor,
                    fontSize = textFontSize,
                    fontWeight = textWeight
                )
            )
        }
    }
}

// 收藏
@Composable
fun ContentCollectButton(
    content: Content,
    contentDataSource: ContentDataSource,
    viewModel: ViewModel,
    iconSize: Dp = ButtonStyle.iconSize,
    textFontSize: TextUnit = ButtonStyle.textFontSize,
    textColor: Color = ButtonStyle.baseGreyColor,
    textWeight: FontWeight = FontWeight.Normal,
    showCountText: Boolean = true,
    useSelfState: Boolean = true,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit = { _, _ -> }
) {
    // Captured during composition for use in the click handler, as in the like button.
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Mirrors the like button: the icon comes from content.isCollected, and the remembered
        // states are seeded once without keys.
        val collectSource = if (content.isCollected) R.mipmap.icon_collected else R.mipmap.icon_collect
        val collectCount = remember { mutableStateOf(content.collectCount)}
        val isCollectSourve = remember { mutableStateOf(collectSource)}
        val isCollect = remember { mutableStateOf(content.isCollected)}
        Image(
            painter = painterResource(id = if(useSelfState) isCollectSourve.value else collectSource),
            contentDescription = null,
            modifier = Modifier
                .width(iconSize)
                .height(iconSize)
                .padding(top = 1.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // Unlike the like click, no account, influence info or influence callback is
                    // passed here.
                    viewModel.viewModelScope.launch {
                        contentCollectButtonClick(
                            contentDataSource = contentDataSource,
                            context = context,
                            content = content,
                            useSelfState = useSelfState,
                            isCollect = isCollect,
                            buttonStatusUpdate = buttonStatusUpdate,

                            isCollectIconSource = isCollectSourve,
                            collectCount = collectCount,
                        )
                    }
                })
        // Shows the remembered collectCount under useSelfState, otherwise content.collectCount.
        if (showCountText) {
            Text(
                text = (if(useSelfState) collectCount.value else content.collectCount).toString(),
                modifier = Modifier.padding(start = 5.dp),
                style = TextStyle(
                    color = textColor,
                    fontSize = textFontSize,
                    fontWeight = textWeight
                )
            )
        }
    }
}

// 评论
@Composable
fun ContentCommentButton(
    muteTotalComment: Int,
    commentList: List<Comment>? = null,
    onCommentIconClick: () -> Unit = {},
    iconSize: Dp = ButtonStyle.iconSize,
    textFontSize: TextUnit = ButtonStyle.textFontSize,
    textColor: Color = ButtonStyle.baseGreyColor,
    textWeight: FontWeight = FontWeight.Normal,
){
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A non-null list wins over muteTotalComment. For example, comments with getCount() of 3
        // and 1 give 4. An empty list gives 0, and only a null list falls back to
        // muteTotalComment.
        val commentReContentCount = commentList?.sumOf { it.getCount() } ?: muteTotalComment
        Image(
            painter = painterResource(id = R.mipmap.icon_comment),
            contentDescription = null,
            modifier = Modifier
                .width(iconSize)
                .height(iconSize)
                .padding(top = 1.dp)
                .clickable(
                    remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(onCommentIconClick) {
                        {
                            // remember keyed on the callback keeps one onClick lambda until the
                            // caller passes a different callback.
                            onCommentIconClick()
                        }
                    }
                )
        )
        // Unlike like and collect, there is no flag to hide this count.
        Text(
            text = commentReContentCount.toString(),
            modifier = Modifier.padding(start = 5.dp),
            style = TextStyle(
                color = textColor,
                fontSize = textFontSize,
                fontWeight = textWeight
            )
        )
    }
}

// 转发
@Composable
fun ContentForwardButton(
    content: Content,
    contentDataSource: ContentDataSource,
    viewModel: ViewModel,
    forwardClicked: () -> Unit = {},
    iconSize: Dp = ButtonStyle.iconSize,
    textFontSize: TextUnit = ButtonStyle.textFontSize,
    textColor: Color = ButtonStyle.baseGreyColor,
    textWeight: FontWeight = FontWeight.Normal,
){
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Read from the Content on each recomposition with no remembered copy, so the number
        // changes only when the caller supplies updated Content.
        val forwardCount = content.forwardCount
        Image(
            painter = painterResource(id = R.mipmap.icon_forward),
            contentDescription = null,
            modifier = Modifier
                .width(iconSize)
                .height(iconSize)
                .padding(top = 1.dp)
                .clickable(
                    remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(forwardClicked) {
                        {
                            // The tap only calls forwardClicked; this button makes no data source
                            // call and launches no coroutine.
                            forwardClicked()
                        }
                    }
                )
        )
        // Always shown, with the same styling parameters as the other buttons.
        Text(
            text = forwardCount.toString(),
            modifier = Modifier.padding(start = 5.dp),
            style = TextStyle(
                color = textColor,
                fontSize = textFontSize,
                fontWeight = textWeight
            )
        )
    }
}
