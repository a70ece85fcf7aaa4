/*
 * Hosts the activity detail screen: the Android activity sets up edge-to-edge Compose content, and
 * the launch helpers pack the activity id, comment id, preview flag and preview data into intent
 * extras. YouniActivityDetailScreen waits until the view model holds both the activity and its
 * comments, copies them into local Compose states, and hands setter and getter lambdas to the view
 * model and the caller. Either side can then replace the activity or the list. YouniActivityDetail
 * draws the cover, info rows, photo banner and description, with its own cover layout for Discount
 * activities, and YouniActivityComment lists the comments.
 */
package com.seltevo.youni.activities.activityDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.base.BottomUtil
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.convertToCommonComment
import com.seltevo.youni.core.model.base.Lbs
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.util.CharacterUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.seltevo.youni.activities.passInfo.launchPassInfoActivity
import com.seltevo.youni.base.BaseImageContainer
import com.seltevo.youni.common.BannerImg
import com.seltevo.youni.common.base.IpUtil
import com.seltevo.youni.common.base.NiceTimeUtil
import com.seltevo.youni.common.compose.ActivitySourceTab
import com.seltevo.youni.common.compose.LogoList
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.common.BannerImgData
import com.seltevo.youni.common.compose.CommentItem
import com.seltevo.youni.common.compose.CommentItemType
import com.seltevo.youni.common.compose.commentHintTextStyle

@AndroidEntryPoint
class YouniActivityDetailActivity : Hilt_YouniActivityDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns off decor fitting so the window draws behind the system bars; insets then have to
        // be handled by the composables, as the Scaffold height below does.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniActivityDetailTheme {
                // Builds a YouniActivityDetailContent around this activity and invokes it right
                // away as the themed body.
                YouniActivityDetailContent(
                    this
                )()
            }
        }
    }
}

/**
 * Keys under which createYouniActivityDetailActivityIntent stores its extras; any reader of the
 * intent must use the same constants.
 */
const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
const val KEY_ACTIVITY_COMMENT_ID = "KEY_ACTIVITY_COMMENT_ID"
const val KEY_ACTIVITY_PREVIEW_DATA = "KEY_ACTIVITY_PREVIEW_DATA"
const val KEY_IS_PREVIEW = "KEY_IS_PREVIEW"

/**
 * Public, unlike the two private sizes after it, so code outside this file can refer to the bottom
 * bar height.
 */
val youniActivityDetailBottomHeight = 50.dp
private val youniActivityDetailBottomCommentFieldHeight = 30.dp
private val youniActivityDetailBottomCommentEditIconHeight = 16.dp

/**
 * Starts the detail screen from the given context; commentId defaults to 0 and isPreview to false.
 */
fun launchYouniActivityDetailActivity(context: Context, activityId: Int, commentId: Int = 0, isPreview: Boolean = false, activityPreviewData: YouniActivity? = null) {
    context.startActivity(
        createYouniActivityDetailActivityIntent(context, activityId, commentId, isPreview, activityPreviewData)
    )
}

@JvmName("launchYouniActivityDetailActivityExt")
fun Context.launchYouniActivityDetailActivity(activityId: Int, commentId: Int = 0, isPreview: Boolean = false, activityPreviewData: YouniActivity? = null) =
    launchYouniActivityDetailActivity(this, activityId, commentId, isPreview, activityPreviewData)

/**
 * Stores all four values under the KEY_ constants; the preview object goes through the putExtra
 * overload that matches its type, and null is passed through as is.
 */
fun createYouniActivityDetailActivityIntent(context: Context, activityId: Int, commentId: Int, isPreview: Boolean, activityPreviewData: YouniActivity?): Intent {
    return Intent(context, YouniActivityDetailActivity::class.java).apply {
        putExtra(KEY_ACTIVITY_ID, activityId)
        putExtra(KEY_ACTIVITY_COMMENT_ID, commentId)
        putExtra(KEY_IS_PREVIEW, isPreview)
        putExtra(KEY_ACTIVITY_PREVIEW_DATA, activityPreviewData)
    }
}

/**
 * Renders nothing until the view model state holds both the activity and its comment list. From
 * then on, the screen works from local Compose states seeded once from that first data. Later
 * changes arrive through the update lambdas it registers on the model, not by re-reading
 * screenState. Each composition re-registers those lambdas, the button status updater and the
 * activity getter.
 */
@Composable
fun YouniActivityDetailScreen(
    onFinish: () -> Unit,
    showBottomMenuPopUp: (type: BottomMenuType) -> Unit,
    setGetYouniActivityFunc: ((() -> YouniActivity) -> Unit),
    setButtonStatusUpdateFunc: (((type: BottomMenuButtonType, isOn: Boolean) -> Unit) -> Unit),
    showCommentBoxUpdate: (isShow: Boolean, replyToWho: Any?, replyToWhoComment: Comment?) -> Unit,
    setCommentSubmitFunc: ((func: (comment: Comment?, content: String) -> Unit) -> Unit),
    setCommentDeleteFunc: ((func: (comment: Comment) -> Unit) -> Unit),
    navPopUpControlUpdate: (state: InfluencePopState) -> Unit,
    navLbsUpdate: (lbs: Lbs) -> Unit,
    modifier: Modifier = Modifier,
    model: YouniActivityDetailViewModel = viewModel()
) {
    // collectAsState subscribes to the model's state flow, so every new state recomposes this
    // function.
    val stateFlow = model.state.collectAsState()
    val screenState by stateFlow
    val scaffoldState = rememberScaffoldState()

    // If either value turns null later, this block leaves composition and its remembered states
    // are discarded, so they are seeded again when both values return.
    if (screenState.youniActivityData() != null && screenState.youniActivityCommentData() != null) {
        // remember without a key captures only the first non-null activity; later screenState
        // values do not replace it, so changes must go through updateYouniActivity.
        val youniActivityState = remember { mutableStateOf(screenState.youniActivityData()!!) }
        var youniActivity by youniActivityState
        // Runs on every recomposition, so the caller receives the current location each time, not
        // only when it changes.
        navLbsUpdate(youniActivity.getLbs())
        // Comments are converted to the common Comment type once, when this state is first
        // created.
        val youniActivityCommentListState = remember { mutableStateOf(screenState.youniActivityCommentData()!!.map { convertToCommonComment(it) }) }
        var youniActivityCommentList by youniActivityCommentListState

        // Keyed on the state and navLbsUpdate, so a new caller callback gets a fresh lambda. Each
        // call replaces the activity and sends its location, keeping the two in step.
        val updateYouniActivity = remember(youniActivityState, navLbsUpdate) {{ newActivity: YouniActivity ->
            youniActivity = newActivity
            navLbsUpdate(youniActivity.getLbs())
        }}
        // Replaces the whole list; entries must already be in the common Comment form.
        val updateYouniActivityCommentList = remember(youniActivityCommentListState) { { newYouniActivityCommentList: List<Comment> ->
            youniActivityCommentList = newYouniActivityCommentList
        }}

        // Assigned on every composition, so the view model always holds setters bound to the
        // current states, including after the block is left and re-entered.
        model.updateYouniActivityModelFunc = updateYouniActivity
        model.updateYouniActivityCommentListFunc = updateYouniActivityCommentList

        // Writes back the list that CommentListUtil.updateComment returns for the current list and
        // the changed comment, which recomposes the comment items that read it.
        val singleYouniActivityCommentUpdate = remember(youniActivityCommentListState) { { index: Int, newComment: Comment ->
            youniActivityCommentList = CommentListUtil.updateComment(youniActivityCommentList, newComment)
        }}

        // Rebuilt on every composition from the current activity and passed to the caller, so the
        // caller's button updater starts from the latest activity and writes through
        // updateYouniActivity.
        val youniActivityButtonStatusUpdate = BottomUtil.getYouniActivityButtonStatusUpdateFunc(youniActivity, updateYouniActivity)
        setButtonStatusUpdateFunc(youniActivityButtonStatusUpdate)

        // The lambda reads the delegated state when called, not when created, so it returns the
        // latest activity even though it is remembered only once.
        val getUpdatingYouniActivity = remember(youniActivityState) { { youniActivity } }
        setGetYouniActivityFunc(getUpdatingYouniActivity)

        Scaffold(
            // Screen height minus the bottom part of the status bar insets
            modifier = modifier.height(
                LocalConfiguration.current.screenHeightDp.dp - WindowInsets.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
            ),
            scaffoldState = scaffoldState,
            topBar = {
                var activityBarTitle = youniActivity.activityName
                // Shorten long activity names so the title fits into the app bar
                if (CharacterUtil.count(activityBarTitle) > 32) {
                    // For example, a name whose CharacterUtil count is 33 becomes
                    // CharacterUtil.cut(name, 30) plus three dots, while a count of exactly 32 is
                    // left unchanged.
                    activityBarTitle = CharacterUtil.cut(activityBarTitle, 30) + "..."
                }
                AppBar(
                    title = activityBarTitle,
                    leftIcon = Icons.Filled.ArrowBackIos,
                    onLeftClick = remember(onFinish) { { onFinish() } },
                    rightIcon = R.mipmap.icon_more_horizontal,
                    onRightClick = remember(showBottomMenuPopUp) { { showBottomMenuPopUp(BottomMenuType.Activity) } },
                    leftIconEndPadding = 12.dp
                )
            },
            bottomBar = {
                YouniActivityDetailBottom(youniActivity, updateYouniActivity, youniActivityCommentList, youniActivityButtonStatusUpdate, showCommentBoxUpdate, model)
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val refreshState = rememberSwipeRefreshState(isRefreshing = false)
                    // Each pull builds a new ReloadActivityAction around the model and invokes it.
                    SwipeRefresh(
                        state = refreshState,
                        onRefresh = { ReloadActivityAction(model)() }
                    ) {
                        // Receives the State objects themselves rather than their values, so it
                        // can both read and write the current activity and comments.
                        YouniActivityDetailColumnContent(updateYouniActivity, youniActivityButtonStatusUpdate, navPopUpControlUpdate, model, setCommentSubmitFunc, setCommentDeleteFunc, singleYouniActivityCommentUpdate, showCommentBoxUpdate, youniActivityState, youniActivityCommentListState)
                    }
                }
            }
        )
    }
}

// Activity detail content: cover, title, time, place, participants, photos and description.
@Composable
fun YouniActivityDetail(
    youniActivityModel: YouniActivity,
    updateYouniActivity: (newYouniActivity: YouniActivity) -> Unit,
    buttonStatusUpdate: (item: BottomMenuButtonType, show: Boolean) -> Unit,
    navPopUpControlUpdate: (InfluencePopState) -> Unit,
    viewModel: YouniActivityDetailViewModel
) {
    // Read here during composition, because the click lambdas below need the context and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    Column {
        // 封面与信息区
        Column(modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = if (youniActivityModel.activityType == YouniActivityType.Discount) 0.dp else youniActivityCommonPadding / 2, bottom = 0.dp)) {
            // Discount activities get a full-width cover card sized from the screen width, and the
            // outer Column drops its top padding for them. widthRatio is screenWidthDp / 393, so a
            // 393 dp screen gives widthSmall 10 dp and a card height of 243 dp, while a 786 dp
            // screen doubles both.
            if (youniActivityModel.activityType == YouniActivityType.Discount) {
                // 计算当前宽度缩放比例 单位
                val widthRatio = LocalConfiguration.current.screenWidthDp / 393F
                //单位影响图的宽度
                val widthSmall = (10 * widthRatio).dp
                //单位影响图高度
                val heightTotal = (243 * widthRatio).dp
                // YPassCard单独处理
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(heightTotal), contentAlignment = Alignment.TopStart, ) {
                    //封面图
                    BaseImageContainer(imgUrl = youniActivityModel.cover, useUri = youniActivityModel.isPreview, imgUri = youniActivityModel.coverUri, contentScale = ContentScale.FillBounds, modifier = Modifier
                        .fillMaxSize(),)
                    // A 65% opaque black layer over the cover; later Box children, such as the
                    // badge, title and button, draw on top of it.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Black.copy(alpha = 0.65F)), contentAlignment = Alignment.TopStart, ) {}
                    //活动报优logo图
                    Box(modifier = Modifier
                        .width((80 * widthRatio).dp)
                        .height((80 * widthRatio).dp)
                        .offset(0.dp, 0.dp)
                        .align(Alignment.TopEnd), contentAlignment = Alignment.TopStart, ) {
                        // FillHeight scales the badge to its box, which is (80 * widthRatio) dp
                        // square.
                        Image(painter = painterResource(id = R.mipmap.activity_card_recpon_badge), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillHeight)
                    }
                    //活动标题
                    Box(modifier = Modifier
                        .width((334 * widthRatio).dp)
                        .offset(1.5F * widthSmall / 2.5F, -(1.5F * widthSmall))
                        .align(Alignment.Center), contentAlignment = Alignment.TopStart, ) {
                        // The title box is offset from the center by (0.6 * widthSmall, -1.5 *
                        // widthSmall), which at widthRatio 1 means 6 dp right and 15 dp up.
                        Text(text = youniActivityModel.activityName, color = Color(0xFFFFFFFF), fontSize = 22.5.sp, fontWeight = FontWeight.SemiBold)
                    }
                    //YPASS卡权益入口
                    Box(modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(-(widthSmall * 2), -(widthSmall * 2))
                        .background(brush = Brush.horizontalGradient(listOf(Color(0xFFFF9509), Color(0xFFFE2041))), shape = RoundedCornerShape(5.5.dp))
                        .clickable(interactionSource = remember {
                            // A custom interaction source with a null indication means taps show
                            // no ripple.
                            MutableInteractionSource()
                        }, indication = null, onClick = {
                            if (youniActivityModel.isPreview) {
                                // Preview activities ignore the tap, so previews never open the
                                // pass info screen.
                                return@clickable
                            }
                            launchPassInfoActivity(context, viewModel.getIsCert())
                        }), contentAlignment = Alignment.Center, ) {
                        // The entry sits at the bottom end, offset 2 * widthSmall left and up,
                        // which is 20 dp each at widthRatio 1.
                        Text(text = "YPASS卡权益", modifier = Modifier
                            .padding(start = 8.dp, top = 0.5.dp, end = 8.dp), color = Color(0xFFFFFFFF), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
            // Discount activities show the organizer tab after the place row instead of at the
            // top, and skip the separate title row because their title is on the cover.
            Column(modifier = Modifier.padding(horizontal = youniActivityCommonPadding, vertical = 0.dp)) {
                // 组织者
                if (youniActivityModel.activityType != YouniActivityType.Discount) {
                    ActivitySourceTab(youniActivity = youniActivityModel,
                        focusDataSource = viewModel.focusDataSource,
                        blackDataSource = viewModel.blackDataSource,
                        viewModel = viewModel,
                        isDetailPage = true,
                        showBottomMenuPopUp = {},
                        buttonStatusUpdate = buttonStatusUpdate,)
                }
                SepLine()
                // 活动名字
                if (youniActivityModel.activityType != YouniActivityType.Discount) {
                    Row(modifier = Modifier.padding(vertical = youniActivityCommonPadding), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, ) {
                        Text(text = youniActivityModel.activityName, style = youniActivityTitleTextStyle)
                    }
                    SepLine()
                }
                // 时间
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, ) {
                    Image(painter = painterResource(id = R.mipmap.activity_detail_time), null, Modifier.size(16.dp))
                    val timeStr1 = NiceTimeUtil.getActivityTimeDetailNiceDateStr(youniActivityModel.expectedStartTime)
                    val timeStr2 = NiceTimeUtil.getActivityTimeDetailNiceDateStr(youniActivityModel.expectedEndTime)
                    Spacer(Modifier.width(8.dp))
                    Text(text = "$timeStr1 - $timeStr2", style = youniActivityInfoTextStyle)
                }
                SepLine()
                // 地点
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, ) {
                    // Online activities get the online icon and hint text and no navigation icon.
                    // Every other type, Discount included, shows locationDetail with a navigation
                    // icon at the row end.
                    val addressIcon = when (youniActivityModel.activityType) {
                        YouniActivityType.Online -> painterResource(id = R.mipmap.activity_detail_online)
                        else -> painterResource(id = R.mipmap.activity_detail_loc)
                    }
                    Image(painter = addressIcon, null, Modifier.size(16.dp))
                    Spacer(Modifier.width(8.dp))
                    val address = when (youniActivityModel.activityType) {
                        YouniActivityType.Online -> stringResource(id = R.string.online_activity_hint)
                        else -> youniActivityModel.locationDetail
                    }
                    Text(text = address, style = youniActivityInfoTextStyle)
                    if (youniActivityModel.activityType != YouniActivityType.Online) {
                        // The weighted spacer takes the remaining width, pushing the navigation
                        // icon to the end of the row.
                        Spacer(Modifier.weight(1F))
                        Image(painter = painterResource(id = R.mipmap.activity_detail_nav), null, Modifier
                            .size(16.dp)
                            .clickable(interactionSource = remember {
                                MutableInteractionSource()
                            }, indication = null, onClick = {
                                if (youniActivityModel.isPreview) {
                                    return@clickable
                                }
                                navPopUpControlUpdate(InfluencePopState.Coming)
                            }))
                    }
                }
                SepLine()
                if (youniActivityModel.activityType == YouniActivityType.Discount) {
                    // 组织者
                    ActivitySourceTab(youniActivity = youniActivityModel,
                        focusDataSource = viewModel.focusDataSource,
                        blackDataSource = viewModel.blackDataSource,
                        viewModel = viewModel,
                        isDetailPage = true,
                        showBottomMenuPopUp = {},
                        buttonStatusUpdate = buttonStatusUpdate,)
                }
                // 报名
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, ) {
                    Image(painter = painterResource(id = R.mipmap.activity_detail_member), null, Modifier.height(20.dp))
                    Spacer(Modifier.width(8.dp))
                    LogoList(youniActivityModel.getAttenderLogoList(), "")
                    Spacer(Modifier.weight(1F))
                    // Shows attendCount, plus /limit when participantLimit is not 0. For example,
                    // 12 and 20 give 12/20, while 12 with a limit of 0 gives just 12.
                    Text(text = "${youniActivityModel.attendCount}${if (youniActivityModel.participantLimit != 0) "/" + youniActivityModel.participantLimit else ""}", style = youniActivityParticipateLimitInfoTextStyle)
                }
                SepLine()
            }
        }

        // 自适应图片
        val ratio = youniActivityModel.ratio.let {
            // A non-positive ratio falls back to 4/3. The banner height is screenWidthDp * ratio
            // dp, so a 360 dp screen with the fallback gets a 480 dp banner.
            if (it <= 0.0) {
                1.3333333333333333
            } else it
        }
        // A preview with local URIs uses those and leaves the URL fields empty. Otherwise,
        // including a preview with no URIs, each photo URL fills both URL arguments.
        val imgs = if (youniActivityModel.isPreview && youniActivityModel.photoUris.isNotEmpty()) {
            youniActivityModel.photoUris.map {
                BannerImgData("", "", true, it)
            }
        } else {
            youniActivityModel.photos.map {
                BannerImgData(it, it)
            }
        }
        // Fit keeps each whole image visible within the computed banner height.
        BannerImg(imgs, ((LocalConfiguration.current.screenWidthDp * ratio)).dp, contentScale = ContentScale.Fit, enableBannerDetailView = true)
        // 活动内容
        Column(modifier = Modifier.padding(start = youniActivityCommonPadding, end = youniActivityCommonPadding, top = youniActivityCommonPadding / 2, bottom = 0.dp)) {
            // An empty description renders nothing, so its bottom padding is not added either.
            if (youniActivityModel.description.isNotEmpty()) {
                Text(text = youniActivityModel.description, modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = youniActivityCommonPadding / 2), letterSpacing = youniActivityTextLetterSpacing, lineHeight = youniActivityTextLineHeight, style = youniActivityTextStyle)
            }
            // The publish time gets the IP description appended after two spaces only when IpUtil
            // accepts it; otherwise the time string stands alone.
            val time = NiceTimeUtil.getDetailNiceDateStr(context, youniActivityModel.createdAt, false).run {
                if (IpUtil.isIpDescriptionValid(youniActivityModel.ipInfo.ipDescription)) {
                    "${this}  ${youniActivityModel.ipInfo.ipDescription}"
                } else {
                    this
                }
            }
            Text(text = time, modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = youniActivityCommonPadding / 2), style = youniActivityPublishTimeTextStyle)
        }
    }
}

// Comment heading followed by one CommentItem per comment of the activity.
@Composable
fun YouniActivityComment(
    activity: YouniActivity,
    commentList: List<Comment>,
    singleCommentUpdateFunc: (Int, Comment) -> Unit,
    showCommentBoxUpdate: (Boolean, Any, Comment?) -> Unit,
    viewModel: YouniActivityDetailViewModel,
) {
    // The heading is shown even when commentList is empty.
    Text(
        text = "评论",
        modifier = Modifier.padding(
            start = youniActivityCommonPadding,
            top = 10.dp,
            bottom = 12.dp
        ), style = commentHintTextStyle
    )
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each item receives the full list alongside its own comment, plus the single-comment
        // updater passed down from the screen.
        commentList.forEach {
            // CommentItemType.Activity marks this item as belonging to an activity, whose data
            // source likes the comment.
            CommentItem(
                entity = activity,
                comment = it,
                viewModel = viewModel,
                activityDataSource = viewModel.activityDataSource,
                showCommentBoxUpdate = showCommentBoxUpdate,
                commentList = commentList,
                singleCommentUpdateFunc = singleCommentUpdateFunc,
                type = CommentItemType.Activity
            )
        }
    }
}
