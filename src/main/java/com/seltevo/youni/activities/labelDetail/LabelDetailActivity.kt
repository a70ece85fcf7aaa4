/*
 * Shows the detail screen for one label and hands the label name and its collected flag back to
 * the caller when the user leaves. The launch helpers put the label name into an intent under
 * KEY_LABEL_NAME. The activity hosts LabelDetailScreen and turns its onFinish callback into a
 * result intent followed by finish. LabelDetailScreen collects the view model's state and draws
 * the body only for Success with non-null statics. A local isCollect flag is seeded from those
 * statics, updated by the focus button and read by both back paths. Two paging lists feed a
 * two-tab pager under a header that collapses as the content scrolls.
 */
package com.seltevo.youni.activities.labelDetail

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.CustomCenterAlignedTopAppBar
import com.seltevo.youni.common.compose.ContentCardStaggeredGridFlow
import com.seltevo.youni.common.compose.LabelFocusButton
import com.seltevo.youni.common.compose.LogoList
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.exitUntilCollapsedScrollBehavior
import com.seltevo.youni.common.rememberTopAppBarState

/**
 * 人群标签详情页面
 */
@AndroidEntryPoint
class LabelDetailActivity : Hilt_LabelDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LabelDetailTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Insets padding keeps the content clear of the status bar and the navigation
                    // bar.
                    val modifier = Modifier.statusBarsPadding().navigationBarsPadding()
                    val activity = this@LabelDetailActivity
                    // 返回所选标签名及收藏状态
                    val onExit = remember(activity) {
                        { labelName: String, collected: Boolean ->
                            activity.setResult(-1,
                                Intent().apply {
                                    putExtra("KEY_LABEL_NAME", labelName)
                                    putExtra("KEY_LABEL_COLLECTED", collected)
                                })
                            // setResult has to run before finish for the result to reach the
                            // caller, so this order must stay.
                            activity.finish()
                        }
                    }
                    LabelDetailScreen(onExit, modifier)
                }
            }
        }
    }
}

/**
 * Starts the screen without a result callback, so the name and collected flag set on exit go
 * unread.
 */
fun launchLabelDetailActivity(context: Context, labelName: String) {
    context.startActivity(createLabelDetailActivityIntent(context, labelName))
}

/**
 * Launches through the given launcher, so its callback receives the result intent carrying
 * KEY_LABEL_NAME and KEY_LABEL_COLLECTED.
 */
fun launchLabelDetailActivity(
    context: Context,
    labelName: String,
    launcher: ActivityResultLauncher<Intent>
) {
    launcher.launch(
        createLabelDetailActivityIntent(
            context = context,
            labelName = labelName
        )
    )
}
/**
 * Both launch helpers build their intent here, and it carries only the label name.
 */
fun createLabelDetailActivityIntent(context: Context, labelName: String): Intent {
    val intent = Intent(context, LabelDetailActivity::class.java)
    intent.putExtra(KEY_LABEL_NAME, labelName)
    return intent
}
/**
 * Used as the launch extra key; the result extras use the same string values.
 */
const val KEY_LABEL_NAME = "KEY_LABEL_NAME"
const val KEY_LABEL_COLLECTED = "KEY_LABEL_COLLECTED"

@OptIn(ExperimentalPagerApi::class, ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LabelDetailScreen(
    onFinish: (labelName: String, isCollectedLabel: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    model: LabelDetailViewModel = viewModel(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Recomposes whenever the view model's state emits a new value.
    val state = model.state.collectAsState()
    // Starts false and stays false until Success statics arrive, so leaving before then reports
    // the label as not collected.
    val isCollect = remember { mutableStateOf(false) }
    // System back returns the same result as the app bar's back.
    BackHandler { onFinish(model.labelName, isCollect.value) }
    // Wrapped once by remember, so later changes to model.tabPagerState are not picked up. The tab
    // row and the pager both get this same instance.
    val pagerState = remember { mutableStateOf(model.tabPagerState) }
    // Index 0 is the latest list and index 1 the hottest list. The tabs below pick them by these
    // indexes, so the order here must match the tab order.
    val labelContentGridContentList = listOf(
        model.labelDetailLatestContentListData.collectAsLazyPagingItems(),
        model.labelDetailHottestContentListData.collectAsLazyPagingItems()
    )
    // The outer scaffold holds the fixed app bar with the label icon and name; what appears
    // beneath it depends on the state.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(
                titleContent = {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_label),
                            contentDescription = null,
                            modifier = Modifier
                                .width(28.dp)
                                .height(28.dp)
                                .padding(end = 6.dp)
                        )
                        Text(
                            text = model.labelName,
                            fontSize = 18.sp,
                            color = MaterialTheme.colors.primary,
                            textAlign = TextAlign.Center,
                        )
                    }
                },
                elevation = 0.dp,
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish(model.labelName, isCollect.value) }
            )
        }
    ) {
        // Loading, Error and Uninitialized draw nothing under the app bar, even when Loading or
        // Error carry statics.
        when (val td = state.value) {
            is LabelDetailState.Loading -> {
            }
            is LabelDetailState.Error -> {
            }
            is LabelDetailState.Uninitialized -> {
            }
            is LabelDetailState.Success -> {
                // A Success whose statics are null also leaves the body empty.
                td.staticsData()?.let { statics ->
                    // Taken once per loaded statics, so a recomposition keeps the user's toggle.
                    remember(statics) { isCollect.value = statics.isCollect }
                    // The scroll behavior is built from this app bar state. Its nested scroll
                    // connection is attached to the inner scaffold, so scrolling the content
                    // changes appBarState.heightOffset, which the tabs read below.
                    val appBarState = rememberTopAppBarState()
                    // Used both as the title row's height and as the bar's expanded height.
                    val defaultToolbarHeight = 52.dp
                    val scrollBehavior = exitUntilCollapsedScrollBehavior(appBarState)
                    Scaffold(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(scrollBehavior.nestedScrollConnection),
                        topBar = {
                            CustomCenterAlignedTopAppBar(
                                modifier = Modifier.fillMaxWidth(),
                                title = {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(defaultToolbarHeight)
                                            .padding(start = 8.dp, top = 10.dp, bottom = 10.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        LogoList(
                                            logos = statics.recentCollectLogos,
                                            offset = -6
                                        )
                                        // Shifts the stats text by 14 minus 6 dp per logo. For
                                        // example, 3 logos give -4.dp and no logos give 14.dp.
                                        Text(
                                            text = "${statics.authorCount} 人参与 · ${statics.accessCount} 阅读量",
                                            modifier = Modifier.offset((14 - statics.recentCollectLogos.size * 6).dp),
                                            style = TextStyle(color = baseGreyColor, fontSize = 13.sp)
                                        )
                                        // Takes the remaining width, so the focus button sits at
                                        // the end of the row.
                                        Spacer(modifier = Modifier.weight(1.0f))
                                        // The button reads the flag through getFocusStatus and
                                        // writes new values back through syncFocusStatus. The
                                        // value later passed to onFinish therefore reflects the
                                        // last toggle.
                                        LabelFocusButton(
                                            getFocusStatus = {
                                                isCollect.value
                                            },
                                            label = statics.labelName,
                                            viewModel = model,
                                            contentDataSource = model.contentDataSource,
                                            buttonWidth = 90.dp,
                                            buttonHeight = 28.dp,
                                            buttonTextSize = 15.4.sp,
                                            syncFocusStatus = {
                                                isCollect.value = it
                                            }
                                        )
                                    }
                                },
                                scrollBehavior = scrollBehavior,
                                expandedHeight = defaultToolbarHeight,
                            )
                        }
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Rebuilt on each recomposition, so every build reads the current
                            // appBarState.heightOffset.
                            val tabs = listOf(
                                TabItem(
                                    title = stringResource(R.string.label_latest),
                                    clicked = {
                                    },
                                    screen = {
                                        ContentCardStaggeredGridFlow(
                                            model,
                                            lazyPagingItems = labelContentGridContentList[0],
                                            contentDataSource = model.contentDataSource,
                                            usingSwipeRefresh = appBarState.heightOffset == 0f
                                        )
                                    }
                                ),
                                TabItem(
                                    title = stringResource(R.string.label_hottest),
                                    clicked = {
                                    },
                                    screen = {
                                        ContentCardStaggeredGridFlow(
                                            model,
                                            lazyPagingItems = labelContentGridContentList[1],
                                            contentDataSource = model.contentDataSource,
                                            usingSwipeRefresh = appBarState.heightOffset == 0f
                                        )
                                    }
                                )
                            )
                            // The tab row spans 70 percent of the screen width; for example, a
                            // 360dp-wide screen gives 252dp.
                            Box(
                                modifier = Modifier.width((LocalConfiguration.current.screenWidthDp * 0.7).dp)
                            ) {
                                // Receives the same pager state as the HorizontalPager below, plus
                                // this composition's coroutine scope.
                                TabRowCompose(
                                    tabs = tabs,
                                    pagerState = pagerState.value,
                                    coroutineScope = coroutineScope
                                )
                            }
                            // The page count equals tabs.size, which is 2, and each page index
                            // selects the TabItem with the same index.
                            HorizontalPager(
                                state = pagerState.value,
                                count = tabs.size
                            ) {
                                // Renders the selected tab's screen, passing it an empty callback.
                                tabs[it].screen { }
                            }
                        }
                    }
                }
            }
        }
    }
}
