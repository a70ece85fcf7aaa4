/*
 * Builds the content detail screen and the intents that open it. All three launch functions go
 * through createContentDetailActivityIntent, which puts the content id and comment id into extras.
 * ContentDetailScreen reads the view model's state and keeps the content and comment list in
 * remembered state. It hands lambdas over that state to the host, through the set… callbacks, and
 * to the view model, so changes made outside the composition still redraw the screen. The top bar,
 * the refreshable body and ContentDetailBottomBar all share those states, and keyboardAsState
 * separately reports whether the on-screen keyboard is showing.
 */
package com.seltevo.youni.activities.contentDetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.primarySurface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.activities.locationDetail.launchLocationDetailActivity
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.BannerImg
import com.seltevo.youni.common.FlowBoxGap
import com.seltevo.youni.common.LabelCustom
import com.seltevo.youni.common.base.BottomUtil
import com.seltevo.youni.common.base.IpUtil
import com.seltevo.youni.common.base.NiceTimeUtil
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.CommentItem
import com.seltevo.youni.common.compose.ContentCollectButton
import com.seltevo.youni.common.compose.ContentCommentButton
import com.seltevo.youni.common.compose.ContentLikeButton
import com.seltevo.youni.common.compose.LogoList
import com.seltevo.youni.common.compose.commentHintTextStyle
import com.seltevo.youni.core.model.common.BannerImgData
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.convertToCommonComment

/**
 * Extra key for the content id; createContentDetailActivityIntent always writes it as an Int.
 */
const val KEY_CONTENT_ID = "KEY_CONTENT_ID"
/**
 * Extra key for the comment id; the launch functions write 0 when the caller gives none.
 */
const val KEY_CONTENT_COMMENT_ID = "KEY_CONTENT_COMMENT_ID"
const val KEY_DELETED_CONTENT_ID = "KEY_DELETED_CONTENT_ID"

/**
 * Height of the bottom bar row without the navigation bar inset; ContentDetailBottom adds the
 * inset on top of it.
 */
internal val contentDetailBottomHeight = 44.dp
/**
 * Height of the tap-to-comment field; its corner radius is half of this, 15 dp, so both ends are
 * fully round.
 */
private val contentDetailBottomCommentFieldHeight = 30.dp
/**
 * Size of the edit icon drawn as the comment field's leading icon.
 */
private val contentDetailBottomCommentEditIconHeight = 16.dp

/**
 * Starts the detail screen without waiting for a result.
 */
fun launchContentDetailActivity(context: Context, contentId: Int, commentId: Int = 0) {
    context.startActivity(createContentDetailActivityIntent(context, contentId, commentId))
}

@JvmName("launchContentDetailActivityExt")
fun Context.launchContentDetailActivity(contentId: Int, commentId: Int = 0) =
    launchContentDetailActivity(this, contentId, commentId)

/**
 * Variant for callers that need a result. The intent goes through the given launcher instead of
 * startActivity, so the result the activity sets reaches the callback registered with that
 * launcher.
 */
fun launchContentDetailActivity(
    context: Context,
    contentId: Int,
    commentId: Int = 0,
    launcher: ActivityResultLauncher<Intent>
) {
    launcher.launch(createContentDetailActivityIntent(context, contentId, commentId))
}

/**
 * Builds the explicit intent used by every launch function. Both extras are always written, so the
 * comment id extra is present with 0 when a caller passes no comment.
 */
fun createContentDetailActivityIntent(
    context: Context,
    contentId: Int,
    commentId: Int
): Intent {
    val intent = Intent(context, ContentDetailActivity::class.java)
    intent.putExtra(KEY_CONTENT_ID, contentId)
    intent.putExtra(KEY_CONTENT_COMMENT_ID, commentId)
    return intent
}

/**
 * Shows the detail page only once the view model holds content, and composes nothing before that.
 * The set… parameters receive lambdas that close over this screen's remembered state. Through them
 * the host can read the current content, change button states, and hook comment submit and delete
 * without owning the state. The back arrow calls onFinish with 0.
 */
@Composable
fun ContentDetailScreen(
    onFinish: (result: Int) -> Unit,
    showBottomMenuPopUp: (type: BottomMenuType) -> Unit,
    setGetContentFunc: (func: () -> Content?) -> Unit,
    setButtonStatusUpdateFunc: (func: (type: BottomMenuButtonType, status: Boolean) -> Unit) -> Unit,
    showCommentBoxUpdate: (shouldShow: Boolean, data: Any?, replyData: Comment?) -> Unit,
    setCommentSubmitFunc: (func: (commentMessage: Comment?, type: String) -> Unit) -> Unit,
    setCommentDeleteFunc: (func: (commentMessage: Comment) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ContentDetailViewModel = viewModel()
) {
    val ctx = LocalContext.current
    // Collecting the flow recomposes this screen whenever the view model's state emits.
    val contentState by viewModel.state.collectAsState()
    val scaffoldState = rememberScaffoldState()
    // Nothing is drawn while contentData() is null, and every !! below relies on this check.
    if (contentState.contentData() != null) {
        // remember keeps the first non-null content for the life of this branch. Later emissions
        // of contentState do not replace it; updates arrive only through composeUpdateFunc and the
        // lambdas handed out below. The same State object is passed to AuthorFocusButton and
        // ContentDetailColumnContent, so they all see one value.
        val contentDataState = remember { mutableStateOf(contentState.contentData()!!) }
        var content by contentDataState
        // Like the content, the comment list is converted once into the common Comment type. Later
        // changes come only from contentCommentComposeUpdateFunc or singleCommentUpdateFunc.
        val commentListState = remember {
            mutableStateOf(contentState.contentCommentData().map {
                convertToCommonComment(it)
            })
        }
        var commentList by commentListState

        // Reassigned on every recomposition, so the view model always holds a setter for this
        // screen's current list. It replaces the whole list at once.
        viewModel.contentCommentComposeUpdateFunc = {
            commentList = it
        }

        // Finding the entry to replace is left to CommentListUtil.updateComment, which is given
        // only the current list and the new comment.
        val singleCommentUpdateFunc: (commentId: Int, newComment: Comment) -> Unit =
            { commentId, newComment ->
                commentList = CommentListUtil.updateComment(commentList, newComment)
            }

        // Single setter for the content. Both the view model and BottomUtil's status update write
        // through it, so every change ends up in the same state.
        val composeUpdateFunc: (newContent: Content) -> Unit = { newContent ->
            content = newContent
        }
        // Set on each recomposition, like the comment setter above, so the view model always
        // writes into the live content state.
        viewModel.contentComposeUpdateFunc = composeUpdateFunc
        // Applies each change to the content current when the change arrives, so a like and a
        // collect sent together both stay. The host receives it through setButtonStatusUpdateFunc.
        val contentStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit = { type, status ->
            BottomUtil.getContentButtonStatusUpdateFunc(content, composeUpdateFunc)(type, status)
        }
        // Called on every recomposition, so the host always holds a lambda tied to the current
        // state.
        setButtonStatusUpdateFunc(contentStatusUpdate)

        // Hands the host a getter instead of a value. Each call reads the delegated state, so it
        // returns the content as it is at that moment, not as it was when this line ran.
        setGetContentFunc(fun (): Content? {
            return content
        })

        val windowInfo = LocalConfiguration.current
        // 状态栏高度
        val statusBarHeight = WindowInsets.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues()
            .calculateBottomPadding()
        // 屏幕高度
        val windowHeight = windowInfo.screenHeightDp.dp - statusBarHeight

        // The Scaffold gets an explicit height instead of filling its parent. For example,
        // screenHeightDp 800 and a statusBarHeight of 24 dp give 776 dp.
        Scaffold(
            modifier = modifier.height(windowHeight),
            scaffoldState = scaffoldState,
            topBar = {
                AppBar(
                    onLeftClick = { onFinish(0) },
                    onRightClick = ShowContentMenuAction(showBottomMenuPopUp),
                    titleContent = { Text(content.title) },
                    leftIcon = Icons.Default.ArrowBackIos,
                    actions = {
                        // Follow button of the author (none on one's own post).
                        AuthorFocusButton(viewModel, contentStatusUpdate, contentDataState)()
                        ContentLikeButton(
                            content = content,
                            contentDataSource = viewModel.contentDataSource,
                            viewModel = viewModel,
                            buttonStatusUpdate = contentStatusUpdate
                        )
                    },
                    rightIcon = R.mipmap.icon_more_horizontal,
                    leftIconEndPadding = 12.dp
                )
            },
            bottomBar = {
                ContentDetailBottomBar(
                    content = content,
                    commentList = commentList,
                    buttonStatusUpdate = contentStatusUpdate,
                    showCommentBoxUpdate = showCommentBoxUpdate,
                    viewModel = viewModel
                )
            },
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The refresh state is created with false, and no code here sets it to true. The
                // reload itself is left to RefreshContentAction.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(false),
                    onRefresh = RefreshContentAction(viewModel)) {
                    // The content and comments, which register the host's submit and delete
                    // hooks each time they compose.
                    ContentDetailColumnContent(
                        setCommentSubmitFunc,
                        setCommentDeleteFunc,
                        singleCommentUpdateFunc,
                        showCommentBoxUpdate,
                        viewModel,
                        contentDataState,
                        commentListState
                    )()
                }
            }
        }

        // -1 means the comment box should be opened right away
        LaunchedEffect(true) {
            // LaunchedEffect(true) runs once when this branch enters the composition, not on each
            // recomposition, so the box opens at most once per visit.
            if (viewModel.contentCommentId == -1) {
                // Passes the content as the comment target with no reply target, the same call the
                // bottom bar makes.
                showCommentBoxUpdate(true, content, null)
            }
        }
    }
}

/**
 * Draws the body of a post from top to bottom: pictures, title, text, labels, time and place,
 * location and likers. Sections whose data is empty or invalid are skipped. It reads only the
 * given Content and the context, and holds no state of its own.
 */
@Composable
fun ContentDetail(contentModel: Content) {
    val ctx = LocalContext.current
    Column {
        // 1.轮播图
        val data = contentModel.pictures.map {
            BannerImgData(it, it)
        }
        val windowInfo = LocalConfiguration.current
        // The banner height is the screen width times the content's display ratio. For example, a
        // 360 dp wide screen and a ratio of 1.25 give a 450 dp banner.
        BannerImg(data, (windowInfo.screenWidthDp * contentModel.getContentDetailDisplayRatio()).dp, contentScale = ContentScale.Crop, enableBannerDetailView = true)

        // 2.标题
        val defaultPadding = contentCommonPadding
        // Title, text and time each leave half the common padding below them, while the location
        // row and the liker list leave the full padding.
        Column(
            modifier = Modifier.padding(
                defaultPadding,
                16.dp,
                defaultPadding,
                0.dp
            )
        ) {
            Text(
                text = contentModel.title,
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, defaultPadding / 2),
                style = contentTitleTextStyle
            )

            // 3.正文
            if (contentModel.content.isNotEmpty()) {
                Text(
                    text = contentModel.content,
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, defaultPadding / 2),
                    letterSpacing = contentTextLetterSpacing,
                    lineHeight = contentTextLineHeight,
                    style = contentTextStyle
                )
            }

            // 4.标签
            if (contentModel.labels.isNotEmpty()) {
                LabelCustom(
                    flowBoxGap = FlowBoxGap(
                        0.dp,
                        0.dp,
                        defaultPadding,
                        defaultPadding / 2
                    )
                ) {
                    // Each label becomes a tag whose click action LabelClickAction builds from the
                    // context and that label.
                    contentModel.labels.forEach {
                        Tag(
                            tagResourceId = R.mipmap.content_label_tag,
                            tagText = it.labelName,
                            onClick = LabelClickAction(ctx, it)
                        )
                    }
                }
            }

            // 5.发布时间 和 ip归属地
            val time = NiceTimeUtil.getDetailNiceDateStr(
                ctx,
                contentModel.createdAt
            )
            // The place text is added only when IpUtil accepts it, with two leading spaces to
            // separate it from the time. Otherwise the line shows the time alone.
            val ip =
                if (IpUtil.isIpDescriptionValid(contentModel.ipInfo.ipDescription)) "  ${contentModel.ipInfo.ipDescription}" else ""
            Text(
                text = "${time}${ip}",
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, defaultPadding / 2),
                style = contentPublishTimeTextStyle
            )

            // 7.地理位置
            if (contentModel.positionValid) {
                Row(
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, defaultPadding)
                ) {
                    // Tapping the location tag opens the location detail screen with the value of
                    // getLbs().
                    Tag(
                        tagResourceId = R.mipmap.content_location_tag,
                        tagText = contentModel.positionDetail,
                        onClick = {
                            launchLocationDetailActivity(ctx, contentModel.getLbs())
                        }
                    )
                }
            }

            // 8.喜欢列表
            if (contentModel.likeCount > 0) {
                // rightText counts likers that have no logo shown. For example, likeCount 12 with
                // 5 logos gives "+ 7 喜欢", and when every liker has a logo the text is just "喜欢".
                LogoList(
                    logos = contentModel.likerLogos,
                    rightText = if (contentModel.likeCount > contentModel.likerLogos.size) "+ ${contentModel.likeCount - contentModel.likerLogos.size} 喜欢" else "喜欢",
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, defaultPadding)
                )
            }
        }
    }
}

/**
 * Pill-shaped chip with an icon followed by text, and corners of half tagHeight. The 1 dp padding
 * comes before background, so the pill is drawn 1 dp inside the given height. Because indication
 * is null, a click shows no ripple.
 */
@Composable
fun Tag(tagResourceId: Int, tagText: String, onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .height(tagHeight)
            .padding(1.dp)
            .background(
                tagBackground,
                RoundedCornerShape(tagHeight / 2)
            )
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding sits inside the tagIconSize box, so the drawn image is 8 dp narrower than
        // that size and keeps its aspect through ContentScale.Fit.
        Image(
            painter = painterResource(tagResourceId),
            contentDescription = null,
            modifier = Modifier
                .width(tagIconSize)
                .height(tagIconSize)
                .padding(5.dp, 0.dp, 3.dp, 0.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            text = tagText,
            modifier = Modifier
                .padding(0.dp, 0.dp, 8.dp, 0.dp),
            style = tagTextStyle
        )
    }
}

/**
 * Shows a fixed heading, then one CommentItem per comment in list order. Each item also gets the
 * whole list and singleCommentUpdateFunc. The items sit in a plain Column, so all of them are
 * composed at once, and any scrolling depends on the caller.
 */
@Composable
fun ContentComment(
    content: Content,
    commentList: List<Comment>,
    singleCommentUpdateFunc: (commentId: Int, newComment: Comment) -> Unit,
    showCommentBoxUpdate: (shouldShow: Boolean, data: Any?, replyData: Comment?) -> Unit,
    viewModel: ContentDetailViewModel
) {
    Text(
        text = "评论",
        modifier = Modifier.padding(contentCommonPadding, 10.dp, 0.dp, 12.dp),
        style = commentHintTextStyle
    )
    Column {
        commentList.forEach {
            CommentItem(
                entity = content,
                comment = it,
                viewModel = viewModel,
                contentDataSource = viewModel.contentDataSource,
                showCommentBoxUpdate = showCommentBoxUpdate,
                commentList = commentList,
                singleCommentUpdateFunc = singleCommentUpdateFunc
            )
        }
    }
}

/**
 * Bottom bar with a tap-to-comment field and like, collect and comment buttons. Tapping the field
 * opens the host's comment box with this content, and no text is typed in the bar itself. The like
 * and collect buttons get useSelfState = false and the shared buttonStatusUpdate, the same update
 * the top bar's like button uses.
 */
@Composable
fun ContentDetailBottomBar(
    content: Content,
    commentList: List<Comment>? = null,
    buttonStatusUpdate: (type: BottomMenuButtonType, status: Boolean) -> Unit,
    showCommentBoxUpdate: (shouldShow: Boolean, data: Content, replyData: Comment?) -> Unit,
    viewModel: ContentDetailViewModel
) {
    val ctx = LocalContext.current
    val commentFieldColor = Color(0x76F3F3F7)
    ContentDetailBottom(backgroundColor = MaterialTheme.colors.background) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(contentDetailBottomHeight),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The weights 0.5 and three times 0.16 split the row width. The field takes about 51
            // percent and each button about 16 percent, paddings included.
            Box(modifier = Modifier
                .padding(12.dp, 0.dp, 12.dp, 0.dp)
                .weight(0.5f)
                .height(contentDetailBottomCommentFieldHeight)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                    showCommentBoxUpdate(true, content, null)
                })
            ) {
                // Disabled and read-only, so the field never takes focus or raises the keyboard
                // and taps fall through to the surrounding Box's clickable. The value stays empty
                // and onValueChange drops any input.
                OutlinedTextField(
                    value = "",
                    onValueChange = {  },
                    enabled = false,
                    readOnly = true,
                    leadingIcon = {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = null,
                            modifier = Modifier.size(contentDetailBottomCommentEditIconHeight)
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { (ctx as? Activity)?.currentFocus?.clearFocus() }),
                    shape = RoundedCornerShape(contentDetailBottomCommentFieldHeight / 2),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.Black,
                        backgroundColor = commentFieldColor,
                        focusedIndicatorColor = commentFieldColor,
                        unfocusedIndicatorColor = commentFieldColor
                    ),
                )
            }
            Box(modifier = Modifier
                .padding(0.dp, 0.dp, 10.dp, 0.dp)
                .weight(0.16f)
            ) {
                ContentLikeButton(content = content, contentDataSource = viewModel.contentDataSource, viewModel = viewModel, showCountText = false, useSelfState = false, buttonStatusUpdate = buttonStatusUpdate)
            }
            Box(modifier = Modifier
                .padding(0.dp, 0.dp, 10.dp, 0.dp)
                .weight(0.16f)
            ) {
                ContentCollectButton(content = content, contentDataSource = viewModel.contentDataSource, viewModel = viewModel, showCountText = false, useSelfState = false, buttonStatusUpdate = buttonStatusUpdate)
            }
            Box(modifier = Modifier
                .padding(0.dp, 0.dp, 2.dp, 0.dp)
                .weight(0.16f)
            ) {
                // The button receives both the content's commentCount and the loaded list.
                // Clicking its icon opens the same box as the field.
                ContentCommentButton(
                    muteTotalComment = content.commentCount,
                    commentList = commentList,
                    onCommentIconClick = { showCommentBoxUpdate(true, content, null) }
                )
            }
        }
    }
}

/**
 * Surface and Row laid out like a bottom navigation bar, with Material defaults for background,
 * content color and elevation. The row marks its children as a selectable group. Its children are
 * top-aligned, so content of contentDetailBottomHeight sits above the inset area, which stays
 * empty.
 */
@Composable
fun ContentDetailBottom(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = BottomNavigationDefaults.Elevation,
    content: @Composable RowScope.() -> Unit,
) {
    // The bar grows by the navigation bar's bottom inset. For example, 44 dp plus a 0 dp inset
    // stays 44 dp, and a 10 dp inset gives 54 dp.
    val navigationBarHeight = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues()
        .calculateBottomPadding()
    Surface(
        modifier = modifier.fillMaxWidth().height(contentDetailBottomHeight + navigationBarHeight),
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(contentDetailBottomHeight + navigationBarHeight)
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            content = content
        )
    }
}

/**
 * Returns a state that is true while the IME inset is visible. LaunchedEffect keyed on the root
 * view installs the listener once per view. ViewCompat.setOnApplyWindowInsetsListener replaces any
 * listener already on that view, and the insets are returned as received.
 */
@Composable
fun keyboardAsState(): State<Boolean> {
    // Starts as false until insets are first applied after the listener is set.
    val isImeVisible = remember { mutableStateOf(false) }
    val rootView = LocalView.current
    LaunchedEffect(rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            isImeVisible.value = insets.isVisible(WindowInsetsCompat.Type.ime())
            insets
        }
    }
    return isImeVisible
}
