package com.seltevo.youni.activities.main.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.core.model.content.Content
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    route: String,
    showBottomMenuPopUp: (bottomMenuType: BottomMenuType) -> Unit,
    setGetContentFunc: (getContentFun: () -> Content?) -> Unit,
    setButtonStatusUpdateFunc: (updateBottomMineButtonStatus: (BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    hintBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    setHintBoxConfig: (ExpandCardConfig?) -> Unit,
    setFocusListRefresh: (refresh: (Boolean) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeScreenViewModel
) {
    val ctx = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    // The view model value is read only on the first composition. Later page changes update this
    // local state through setCollegePageSelected.
    var collegePageSelected by remember {
        mutableStateOf(viewModel.collegePageSelected)
    }
    val setCollegePageSelected: (Boolean) -> Unit = { collegePageSelected = it }

    // The pager state comes from the view model, so the selected page persists across recreations
    // of this composable.
    val homeTabPagerState = remember {
        mutableStateOf(viewModel.homeTabPagerState)
    }
    val scrollHomeTabPagerToFocus = {
        coroutineScope.launch {
            scrollHomeTabPagerToFocus(homeTabPagerState)
        }
    }


    //Focus list show data
    val items = viewModel.focusMixedContentListData.collectAsLazyPagingItems()

    //Focus list refresh
    val swipeRefreshState1 = rememberSwipeRefreshState(isRefreshing = false)

    // This runs in viewModelScope, so the refresh is not cancelled if the screen leaves
    // composition. The trailing Unit makes the lambda return Unit rather than the launched Job.
    val focusListSwipeRefresh = {
        viewModel.viewModelScope.launch {
            refreshFocusList(
                viewModel,
                swipeRefreshState1,
                items
            )
        }
        Unit
    }
    // true only reloads the paging items in place. false scrolls the pager to the focus page, then
    // runs the pull-style refresh. Both coroutines are launched without waiting for each other.
    val focusListRefreshFunc = { isClickRefresh: Boolean ->
        run {
            if (isClickRefresh)
                items.refresh()
            else {
                scrollHomeTabPagerToFocus()
                viewModel.viewModelScope.launch {
                    refreshFocusListFromPull(
                        viewModel,
                        swipeRefreshState1,
                        items
                    )
                }
            }
        }
        Unit
    }

    // The key never changes, so this runs once each time the screen enters composition. It hands
    // the caller the refresh function built in that first composition.
    LaunchedEffect(true) {
        setFocusListRefresh(focusListRefreshFunc)
    }
    // This restarts only if a different pager state object is stored. snapshotFlow emits the
    // current page first, then each later page change, and reports it to the page-change handler.
    LaunchedEffect(homeTabPagerState.value) {
        snapshotFlow { homeTabPagerState.value.currentPage }
            .collect {
                handleHomeTabPageChange(viewModel, focusListSwipeRefresh, setCollegePageSelected, it)
            }
    }


    // The list order is the page index used by both TabRowCompose and HorizontalPager: 0 is focus,
    // 1 is find, 2 is college.
    val homeTabs = listOf(
        TabItem(
            title = stringResource(id = R.string.home_screen_focus),
            iconDefault = {},
            screen = {
                FocusSubScreen(
                    route, showBottomMenuPopUp, setGetContentFunc, setButtonStatusUpdateFunc,
                    items = items,
                    swipeRefreshState = swipeRefreshState1,
                    viewModel
                )
            }
        ),
        TabItem(
            title = stringResource(id = R.string.home_screen_find),
            iconDefault = {},
            screen = {
                FindSubScreen(
                    route,
                    hintBoxPopUpControlUpdate,
                    setHintBoxConfig,
                    viewModel
                )
            }
        ),

        TabItem(
            title = stringResource(id = R.string.home_screen_college),
            iconDefault = {  },
            screen = {
                CollegeSubScreen(route,collegePageSelected,hintBoxPopUpControlUpdate, setHintBoxConfig,viewModel)
            }
        )
    )

    // When the route is not the home route, the screen stays composed at zero height instead of
    // being removed. Its remembered state and the collected paging items are kept while another
    // tab is shown.
    Column(
        modifier = if(route == Nav.BottomNavScreen.HomeScreen.route) Modifier.fillMaxSize() else Modifier.height(0.dp)
    ) {
        if(route == Nav.BottomNavScreen.HomeScreen.route) {
            // This fills the status bar inset with white, so the top bar starts below it.
            Spacer(
                modifier = Modifier
                    .background(Color.White)
                    .windowInsetsTopHeight(WindowInsets.statusBars)
                    .fillMaxWidth()
            )
        }

        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = {
                if(route == Nav.BottomNavScreen.HomeScreen.route) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(45.dp)
                    ) {
                        // The tab row takes 80% of the screen width, so a 360dp screen gives
                        // 288dp. It stays centred, with the search icon at the end.
                        Box(
                            modifier = Modifier
                                .width((LocalConfiguration.current.screenWidthDp * 0.8).dp)
                                .align(Alignment.Center)
                        ) {
                            TabRowCompose(
                                tabs = homeTabs,
                                pagerState = homeTabPagerState.value,
                                coroutineScope = coroutineScope,
                                indicatorColor = Brush.horizontalGradient(
                                    listOf(
                                        Color.Black, Color.Black
                                    )
                                ),
                                indicatorWidth = 3.dp,
                                showIndicator = true,
                                tabYOffset = 40.dp
                            )
                        }

                        Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                            // indication = null means tapping the icon shows no ripple.
                            Image(
                                painter = painterResource(id = R.mipmap.nav_home_search),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(17.dp)
                                    .clickable(
                                        indication = null,
                                        interactionSource = remember { MutableInteractionSource() }) {
                                        openSearch(ctx)
                                    }
                            )
                            // The trailing 11dp spacer keeps the icon off the right edge.
                            Spacer(
                                modifier = Modifier
                                    .width(11.dp)
                            )
                        }
                    }
                }
            },
            content = { innerPadding ->
                HorizontalPager(
                    count = homeTabs.size,
                    state = homeTabPagerState.value,
                ) {
                    // it is the pager page index, so it maps directly onto homeTabs.
                    homeTabs[it].screen {}
                }
            }
        )
    }
}
