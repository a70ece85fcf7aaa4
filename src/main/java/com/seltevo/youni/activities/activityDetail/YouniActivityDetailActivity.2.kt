package com.seltevo.youni.activities.activityDetail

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

const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
const val KEY_ACTIVITY_COMMENT_ID = "KEY_ACTIVITY_COMMENT_ID"
const val KEY_ACTIVITY_PREVIEW_DATA = "KEY_ACTIVITY_PREVIEW_DATA"
const val KEY_IS_PREVIEW = "KEY_IS_PREVIEW"

val youniActivityDetailBottomHeight = 50.dp
private val youniActivityDetailBottomCommentFieldHeight = 30.dp
private val youniActivityDetailBottomCommentEditIconHeight = 16.dp

fun launchYouniActivityDetailActivity(context: Context, activityId: Int, commentId: Int = 0, isPreview: Boolean = false, activityPreviewData: YouniActivity? = null) {
    context.startActivity(
        createYouniActivityDetailActivityIntent(context, activityId, commentId, isPreview, activityPreviewData)
    )
}

/**
 * The keys above are the contract with the receiving activity. commentId defaults to 0 and preview
 * data to null when launched through the helper.
 */
fun createYouniActivityDetailActivityIntent(context: Context, activityId: Int, commentId: Int, isPreview: Boolean, activityPreviewData: YouniActivity?): Intent {
    return Intent(context, YouniActivityDetailActivity::class.java).apply {
        putExtra(KEY_ACTIVITY_ID, activityId)
        putExtra(KEY_ACTIVITY_COMMENT_ID, commentId)
        putExtra(KEY_IS_PREVIEW, isPreview)
        putExtra(KEY_ACTIVITY_PREVIEW_DATA, activityPreviewData)
    }
}

@Composable
fun YouniActivityDetailScreen(
    onFinish: () -> Unit,
    showBottomMenuPopUp: (type: BottomMenuType) -> Unit,
    setGetYouniActivityFunc: ((() -> YouniActivity) -> Unit),
    setButtonStatusUpdateFunc: (((type: BottomMenuButtonType, isOn: Boolean) -> Unit) -> Unit),
    showCommentBoxUpdate: (isShow: Boolean, replyToWho: Any?, replyToWhoComment: Comment?) -> Unit,
    setCommentSubmitFunc: ((func: (comment: Comment, content: String) -> Unit) -> Unit),
    setCommentDeleteFunc: ((func: (comment: Comment) -> Unit) -> Unit),
    navPopUpControlUpdate: (state: InfluencePopState) -> Unit,
    navLbsUpdate: (lbs: Lbs) -> Unit,
    modifier: Modifier = Modifier,
    model: YouniActivityDetailViewModel = viewModel()
) {
    val stateFlow = model.state.collectAsState()
    val screenState by stateFlow
    val scaffoldState = rememberScaffoldState()

    // Nothing is drawn until both the activity and its comment list have loaded; while either is
    // null the screen stays empty.
    if (screenState.youniActivityData() != null && screenState.youniActivityCommentData() != null) {
        // The state is seeded once from the first loaded value and is not re-read from screenState
        // afterwards. Later data reaches the screen only through the update callbacks handed to
        // the model below.
        val youniActivityState = remember { mutableStateOf(screenState.youniActivityData()!!) }
        var youniActivity by youniActivityState
        // This runs on every recomposition, so the location is re-sent each time, not only when it
        // changes.
        navLbsUpdate(youniActivity.lbs)
        val youniActivityCommentListState = remember { mutableStateOf(screenState.youniActivityCommentData()!!.map { it.convertToCommonComment() }) }
        var youniActivityCommentList by youniActivityCommentListState

        // Keyed on the state holder and navLbsUpdate, so the same lambda instance survives
        // recompositions unless the callback itself changes.
        val updateYouniActivity = remember(youniActivityState, navLbsUpdate) {{ newActivity: YouniActivity ->
            youniActivity = newActivity
            navLbsUpdate(youniActivity.lbs)
        }}
        val updateYouniActivityCommentList = remember(youniActivityCommentListState) { { newYouniActivityCommentList: List<Comment> ->
            youniActivityCommentList = newYouniActivityCommentList
        }}

        // These registrations repeat on every recomposition. The model receives the remembered
        // lambdas, so it writes into the same state holders each time.
        model.setUpdateYouniActivityModelFunc(updateYouniActivity)
        model.setUpdateYouniActivityCommentListFunc(updateYouniActivityCommentList)

        // The updated comment replaces its entry through CommentListUtil.updateComment on the
        // current list. The index argument is not read here.
        val singleYouniActivityCommentUpdate = remember(youniActivityCommentListState) { { index: Int, newComment: Comment ->
            youniActivityCommentList = CommentListUtil.updateComment(youniActivityCommentList, newComment)
        }}

        // Rebuilt on every recomposition from the current activity, so button toggles start from
        // the latest values.
        val youniActivityButtonStatusUpdate = BottomUtil.getYouniActivityButtonStatusUpdateFunc(youniActivity, updateYouniActivity)
        setButtonStatusUpdateFunc(youniActivityButtonStatusUpdate)

        // The lambda reads the delegated state when called, so callers get the current activity,
        // not the one present when it was created.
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
                    // Names longer than 32 characters, as counted by CharacterUtil, keep their
                    // first 30 and gain "...". A 40-character name becomes 30 characters plus the
                    // dots.
                    activityBarTitle = CharacterUtil.cut(activityBarTitle, 30) + "..."
                }
                AppBar(
                    title = activityBarTitle,
                    leftIcon = Icons.Filled.ArrowBackIos,
                    onLeftClick = remember(onFinish) { { onFinish() } },
                    rightIcon = R.mipmap.icon_more_horizontal,
                    onRightClick = remember(showBottomMenuPopUp) { { showBottomMenuPopUp(BottomMenuType.YOUNI_ACTIVITY) } },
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
                    SwipeRefresh(
                        state = refreshState,
                        onRefresh = { model.getActivityById() }
                    ) {
                        // Both state holders are passed directly, so edits made inside the content
                        // update the top bar and bottom bar too.
                        YouniActivityDetailContent(updateYouniActivity, youniActivityButtonStatusUpdate, navPopUpControlUpdate, model, setCommentSubmitFunc, setCommentDeleteFunc, singleYouniActivityCommentUpdate, showCommentBoxUpdate, youniActivityState, youniActivityCommentListState)
                    }
                }
            }
        )
    }
}
