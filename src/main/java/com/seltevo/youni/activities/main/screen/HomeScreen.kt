/*
 * Builds the app's home screen: a top tab row and a horizontal pager with three pages, which are a
 * paged focus feed, recommended tags on a find page, and college content lists. HomeScreen passes
 * its callbacks and the shared HomeScreenViewModel to each page, and the view model supplies pager
 * states, paging flows and account info. When the route is not the home route, each screen
 * collapses to zero height instead of leaving composition, so its remembered state, effects and
 * result launchers stay alive. Hint boxes are shown by first calling setHintBoxConfig and then
 * hintBoxPopUpControlUpdate(InfluencePopState.Coming). A timestamp stored in SpUtilsMMKV keeps the
 * same hint from popping up again on later recompositions.
 */
package com.seltevo.youni.activities.main.screen

import com.google.accompanist.pager.ExperimentalPagerApi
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.common.compose.FocusContentCard
import com.seltevo.youni.common.compose.focusContentCardPadding
import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.seltevo.youni.activities.personInfoEditor.CertificationSubmitObj
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.common.compose.ContentCardStaggeredGridFlow
import com.seltevo.youni.common.compose.ScrollableTabRowCompose
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.local.SpUtilsMMKV
import kotlinx.coroutines.delay
import java.util.Date
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.ScaffoldState
import com.seltevo.youni.common.compose.EmptyBox
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.core.model.base.College

/**
 * Hosts the three home tabs and gives the caller a refresh function for the focus list through
 * setFocusListRefresh. It watches the pager's current page so the view model can react to tab
 * changes, and it passes the college page's selected flag down to CollegeSubScreen.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeScreen(
    route: String,
    showBottomMenuPopUp: (bottomMenuType: BottomMenuType) -> Unit,
    setGetContentFunc: (getContentFun: () -> Content?) -> Unit,
    setButtonStatusUpdateFunc: (updateBottomMineButtonStatus: (BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    hintBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    setHintBoxConfig: (ExpandCardConfig) -> Unit,
    setFocusListRefresh: (refresh: (Boolean) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeScreenViewModel
) {
    val ctx = LocalContext.current
    // This scope is tied to HomeScreen's composition, so scroll jobs launched here are cancelled
    // when the screen leaves composition; the tab row scrolls with it as well.
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    // The view model value is read only on the first composition. Later page changes update this
    // local state through HomeScreenTabCollector.
    val collegePageSelected = remember {
        mutableStateOf(viewModel.collegePageSelected)
    }

    // The page-collecting effect below is keyed on this value, so replacing the pager state would
    // restart that collector on the new state.
    val homeTabPagerState = remember {
        mutableStateOf(viewModel.homeTabPagerState)
    }
    // Runs homeTabPagerScrollToFocus in the composition scope. The lambda returns the launched
    // Job, which callers ignore.
    val scrollHomeTabPagerToFocus = {
        coroutineScope.launch {
            homeTabPagerScrollToFocus(homeTabPagerState)
        }
    }


    //Focus list show data
    val items = viewModel.focusMixedContentListData.collectAsLazyPagingItems()

    //Focus list refresh
    val swipeRefreshState1 = rememberSwipeRefreshState(isRefreshing = false)

    // Launched in viewModelScope rather than the composition scope, so the refresh keeps running
    // across recompositions. The trailing Unit makes the lambda's type () -> Unit instead of
    // returning the Job.
    val focusListSwipeRefresh = {
        viewModel.viewModelScope.launch {
            focusListSwipeRefresh(
                viewModel,
                swipeRefreshState1,
                items
            )
        }
        Unit
    }
    // The caller decides how the focus list reloads. With true, only the paging items are
    // refreshed, and the pager stays where it is. With false, the pager scrolls to the focus page
    // first, and then focusListRefresh runs with the swipe-refresh state and the paging items.
    val focusListRefreshFunc = { isClickRefresh: Boolean ->
        run {
            if (isClickRefresh)
                items.refresh()
            else {
                scrollHomeTabPagerToFocus()
                viewModel.viewModelScope.launch {
                    focusListRefresh(
                        viewModel,
                        swipeRefreshState1,
                        items
                    )
                }
            }
        }
        Unit
    }

    // Keyed on a constant, so the refresh callback is registered once per entry into composition.
    // The registered lambda keeps the items and swipe state captured at that time.
    LaunchedEffect(true) {
        setFocusListRefresh(focusListRefreshFunc)
    }
    // snapshotFlow re-reads the block built by HomeTabCurrentPage whenever the states it reads
    // change, and emits only values that differ from the last one. HomeScreenTabCollector then
    // receives each page change together with the swipe-refresh lambda and the college selected
    // state it may update.
    LaunchedEffect(homeTabPagerState.value) {
        snapshotFlow(HomeTabCurrentPage(homeTabPagerState))
            .collect(HomeScreenTabCollector(viewModel, focusListSwipeRefresh, collegePageSelected))
    }


    // The list is rebuilt on each composition, and its order fixes the pager pages: 0 is focus, 1
    // is find and 2 is college. The pager's count comes from homeTabs.size, which is 3.
    val homeTabs = listOf(
        TabItem(
            title = stringResource(id = R.string.home_screen_focus),
            clicked = HomeFocusTabNoopAction,
            screen = {
                FocusSubScreen(
                    route, showBottomMenuPopUp, setGetContentFunc, setButtonStatusUpdateFunc,
                    focusMixedContentListData = items,
                    refreshState = swipeRefreshState1,
                    viewModel
                )
            }
        ),
        TabItem(
            title = stringResource(id = R.string.home_screen_find),
            clicked = HomeFindTabNoopAction,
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
            clicked = HomeCollegeTabNoopAction,
            screen = {
                CollegeSubScreen(route,collegePageSelected.value,hintBoxPopUpControlUpdate, setHintBoxConfig,viewModel)
            }
        )
    )

    // On other routes the column keeps its children composed at zero height. The paging data,
    // pager states and launchers below therefore survive switching bottom tabs.
    Column(
        modifier = if(route == Nav.BottomNavScreen.HomeScreen.route) Modifier.fillMaxSize() else Modifier.height(0.dp)
    ) {
        if(route == Nav.BottomNavScreen.HomeScreen.route) {
            // Pads the top by the status bar height with a white strip, only while the home route
            // is shown.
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
                        // The tab row takes 80% of the screen width and is centred. For example, a
                        // 360dp wide screen gives a 288dp wide row.
                        Box(
                            modifier = Modifier
                                .width((LocalConfiguration.current.screenWidthDp * 0.8).dp)
                                .align(Alignment.Center)
                        ) {
                            // Both gradient stops are black, so the 3dp indicator draws as a solid
                            // black bar under the selected tab.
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
                                showIndicator = true
                            )
                        }

                        // Aligned to the end of the 45dp bar, on top of the centred tab row's box.
                        Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                            Image(
                                painter = painterResource(id = R.mipmap.nav_home_search),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(17.dp)
                                    .clickable(
                                        indication = null,
                                        interactionSource = remember { MutableInteractionSource() }) {
                                        // LaunchSearch(ctx) returns a function, which is invoked
                                        // at once on the tap; the null indication suppresses the
                                        // ripple.
                                        LaunchSearch(ctx)()
                                    }
                            )
                            // Keeps the 17dp search icon 11dp in from the right edge.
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
                    // HomeTabPage(homeTabs) returns a page renderer that is called with the pager
                    // scope and the page index, so page it shows homeTabs[it].
                    HomeTabPage(homeTabs)(this, it)
                }
            }
        )
    }
}

// Lays out the refreshable focus feed. The first item is followed by the
// recommended-focus section: a header row and a lazy row of recommended accounts.
@Composable
fun FocusSubScreen(
    route: String,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetContentFunc: (() -> Content) -> Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    focusMixedContentListData: LazyPagingItems<Content>,
    refreshState: SwipeRefreshState,
    viewModel: HomeScreenViewModel
) {
    // Used only to start the recommended-focus screen from the "get more" link.
    val context = LocalContext.current
    // Collected as state so the recommended accounts row recomposes when the view model publishes
    // a new list.
    val recommendAccountList = viewModel.recommendAccountList.collectAsState()
    // Collapses to zero height off the home route, which keeps the same behaviour as HomeScreen's
    // column.
    Box(
        modifier = Modifier.run {
            return@run if (route == Nav.BottomNavScreen.HomeScreen.route) {
                fillMaxSize()
            } else {
                height(0.dp)
            }
        }, contentAlignment = Alignment.TopStart
    ) {
        // The callback passed as onRefresh asks the view model to load the recommended
        // account list, which reaches the row below through recommendAccountList.
        SwipeRefreshContentWithEffect(
            state = viewModel.focusMixedContentIndexState,
            onRefresh = {
                viewModel.loadRecommendAccountList()
            },
            refreshState = refreshState,
            lazyPagingListData = focusMixedContentListData,
            viewModel = viewModel,
        ) { contentIndex, contentData ->
            if (contentIndex != 0) {
                // Every item except index 0 is a plain focus card.
                FocusContentCard(
                    contentOri = contentData,
                    showBottomMenuPopUp,
                    setGetContentFunc = setGetContentFunc,
                    setButtonStatusUpdateFunc,
                    contentDataSource = viewModel.contentDataSource,
                    viewModel = viewModel
                    )
            } else {
                // The item at index 0 also carries the recommended-focus section, so that section
                // sits between the first and second cards of the feed.
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    FocusContentCard(
                        contentOri = contentData,
                        showBottomMenuPopUp,
                        setGetContentFunc = setGetContentFunc,
                        setButtonStatusUpdateFunc,
                        contentDataSource = viewModel.contentDataSource,
                        viewModel = viewModel
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // 推荐关注部分
                    Row(verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(28.dp)) {
                        Text(
                            text = stringResource(id = R.string.home_screen_recommend_focus),
                            fontSize = 14.5.sp,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier.padding(start = focusContentCardPadding)
                        )
                        // The weighted spacer takes all the free width, which pushes the "get
                        // more" link to the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = stringResource(id = R.string.home_screen_recommend_focus_get_more),
                            color = Color(0xFF3360D8),
                            fontSize = 14.5.sp,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier
                                .padding(end = focusContentCardPadding)
                                .clickable(
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() },
                                ) focusGetMoreClick@{
                                    // LaunchFocusRecommend(context) returns a function that is
                                    // invoked at once on the tap.
                                    LaunchFocusRecommend(context)()
                                })
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // The row scrolls horizontally inside the vertical feed item.
                    LazyRow(
                        Modifier.fillMaxWidth()
                    ) {
                        // FocusSubScreenListBuilder returns a LazyListScope builder that is
                        // applied to this row's scope, and it reads the collected
                        // recommendAccountList state.
                        FocusSubScreenListBuilder(viewModel, recommendAccountList)(this)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

// Find tab: shows the certification prompt and the recommended tag tabs.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FindSubScreen(route: String, hintBoxPopUpControlUpdate: (InfluencePopState) -> Unit, setHintBoxConfig: (ExpandCardConfig) -> Unit, viewModel: HomeScreenViewModel) {

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()

    // Wraps the view model's pager state so the tags' pager keeps its page when this screen
    // recomposes or is re-entered.
    val recommendTagPagerState = remember { mutableStateOf(viewModel.recommendTagPagerState) }
    // Each change to the tag list recomposes this screen and rebuilds the tag tabs below.
    val recommendTag = viewModel.recommendedContentTag.collectAsState()
    val findSubScreenTags = recommendTag.value

    // The first read may return null if the account detail info is not loaded yet; the effect
    // below retries it once.
    val selfAccountDetailInfoState = remember { mutableStateOf<AccountDetailInfo?>(viewModel.getSelfAccountDetailInfo()) }
    // These two resource ids go into the certification hint box config built further down.
    var certificationExpandCardBgId = R.mipmap.expand_card_identification_bg
    var certificationExpandCardButtonId = R.mipmap.expand_card_identification_button

    if (selfAccountDetailInfoState.value != null) {
        val accountInfo = selfAccountDetailInfoState.value!!
        if (accountInfo.certificationStatus != CertificationStatus.Certified) {
            certificationExpandCardBgId = R.mipmap.expand_card_identification_bg
            certificationExpandCardButtonId = R.mipmap.expand_card_identification_button
        }
    }

    // Load the account detail info again shortly after the first composition if it wasn't ready yet
    LaunchedEffect(true) {
        // Only when the first read gave null, it waits 250ms and reads again. If the info is still
        // missing, the state stays null, and the certification action falls back to its defaults.
        if (selfAccountDetailInfoState.value == null) {
            delay(250)
            selfAccountDetailInfoState.value = viewModel.getSelfAccountDetailInfo()
        }
    }

    // Mark the certification as in process once the editor returns a submitted certification
    val onCertificationResult = remember(selfAccountDetailInfoState) {
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result without an intent is ignored.
                val data = result.data
                if (data != null) {
                    // The editor reports which detail it edited under KEY_DETAIL_INFO_TYPE and the
                    // new value as a string under KEY_NEW_INFO.
                    val outType = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                    val infoString = data.getStringExtra("KEY_NEW_INFO")
                    // Position and College results are dropped here; only the Certification type
                    // is acted on below.
                    if (outType != null && outType != DetailInfoType.Position && outType != DetailInfoType.College) {
                        if (infoString != null) {
                            Log.d("Edit Result", infoString)
                            when (outType) {
                                DetailInfoType.Certification -> {
                                    // The status changes only when the editor returned a non-empty
                                    // string and the account info is loaded.
                                    if (infoString != "" && selfAccountDetailInfoState.value != null) {
                                        // A copy is changed and then assigned, so the state
                                        // receives a new value and the screen recomposes with the
                                        // in-process status.
                                        val newinfo = selfAccountDetailInfoState.value!!.copy()
                                        newinfo.apply {
                                            certificationStatus = CertificationStatus.CertificationInProcess
                                        }
                                        selfAccountDetailInfoState.value = newinfo
                                    }
                                }

                                else -> {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The launcher is remembered across recompositions and delivers the editor's result to
    // onCertificationResult.
    val certificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onCertificationResult)
    // Builds the certification submission from the current account info. Each missing field falls
    // back: NormalUser for the account type, Uncertified for the status, null for the college and
    // an empty profession.
    val certificationAction = fun () {
        val type = DetailInfoType.Certification
        val obj = CertificationSubmitObj(
            accountType = selfAccountDetailInfoState.value?.account?.accType ?: AccountType.NormalUser,
            certificationStatus = selfAccountDetailInfoState.value?.certificationStatus ?: CertificationStatus.Uncertified,
            college = selfAccountDetailInfoState.value?.college,
            profession = selfAccountDetailInfoState.value?.profession ?: ""
        )
        // Opens the detail-item editor for Certification with an empty initial string; its result
        // comes back through certificationLauncher.
        context.launchAccountDetailInfoItemEditorActivity(certificationLauncher, type, "", obj)
    }

    // A stored value of null or 0 means the find page has not shown the certification hint yet.
    val hintBoxShowTimeStamp = SpUtilsMMKV.getLong("FIND_SCREEN_COLLEGE_CERT")
    val selfAccountInfo = AccountUtil.getSelfAccountInfo()
    val nowDate = Date()
    Log.d("HomeScreen", "FIND_SCREEN_COLLEGE_CERT $hintBoxShowTimeStamp, nowDate ${nowDate.time}")

    //Show certification hint
    if ((selfAccountInfo.certification == CertificationStatus.Uncertified || selfAccountInfo.certification == CertificationStatus.CertificationNotPassed) && (hintBoxShowTimeStamp == null || hintBoxShowTimeStamp == 0L)) {
        // This check runs during composition, so the timestamps written just below are what keep
        // the next recomposition from showing the hint again. Nothing in this screen expires the
        // find key.
        Log.d("HomeScreen", "Cert expand box show")
        setHintBoxConfig.invoke(ExpandCardConfig(certificationExpandCardBgId, certificationExpandCardButtonId, certificationAction))
        hintBoxPopUpControlUpdate.invoke(InfluencePopState.Coming)
        // The home college key is also written, so the college page's weekly certification hint
        // counts from this moment as well.
        SpUtilsMMKV.put("FIND_SCREEN_COLLEGE_CERT", nowDate.time)
        SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_CERT", nowDate.time)
    }

    // With no tags there is no scaffold, and the page shows nothing.
    if (findSubScreenTags.isNotEmpty()) {
        // Each tag title becomes a tab whose page collects getRecommendContentListFlow(title,
        // context) as paging items and lays them out as a staggered card grid.
        val findSubScreenTagTabs = findSubScreenTags.map { title ->
            TabItem(title, FindTagTabsEmptyAction) {
                ContentCardStaggeredGridFlow(viewModel = viewModel, lazyPagingItems = viewModel.getRecommendContentListFlow(title, context).collectAsLazyPagingItems(), contentDataSource = viewModel.contentDataSource)
            }
        }
        // Collapses to zero height off the home route, and the scrollable tag row drives the same
        // pager state as the pages below.
        Scaffold(modifier = if (route == Nav.BottomNavScreen.HomeScreen.route) { Modifier } else { Modifier.height(0.dp) }, scaffoldState = scaffoldState, topBar = { ScrollableTabRowCompose(tabs = findSubScreenTagTabs, pagerState = recommendTagPagerState.value, coroutineScope) }, content = {
            HorizontalPager(count = findSubScreenTagTabs.size, state = recommendTagPagerState.value) { page ->
                FindSubScreenTabPage(findSubScreenTagTabs)(this, page)
            }
        })

    }
}

/**
 * Shows the college page, which has Hottest and Latest lists for the selected college under a
 * header with a college picker. The account's certification status picks the hint boxes, the empty
 * states and the header icon. Results from the detail editor update the local certification status
 * or the selected college. Page changes are forwarded to the view model only while its current sub
 * screen is the college one.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CollegeSubScreen(
    route: String,
    collegePageSelected: Boolean,
    hintBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    setHintBoxConfig: (ExpandCardConfig) -> Unit,
    viewModel: HomeScreenViewModel,
) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val scaffoldState: ScaffoldState = rememberScaffoldState()

    // A delegated state, so the effect and the result launchers below can assign it and trigger a
    // recomposition.
    var selfAccountDetailInfo by remember { mutableStateOf(viewModel.getSelfAccountDetailInfo())}
    val selfCollege = selfAccountDetailInfo?.college
    // True only when the info is loaded and its status is Certified; in-process and every other
    // status count as not certified.
    val selfCertStatus = if (selfAccountDetailInfo != null && selfAccountDetailInfo!!.certificationStatus == CertificationStatus.Certified) {
        true } else { false }
    // The selected college can differ from the account's own college, and the comparisons below
    // use this to tell the two cases apart.
    var selectedCollege by remember{mutableStateOf(viewModel.getSelectedCollege())}
    // Reassigned on each composition, which gives the view model a way to push a new selection
    // into this screen's state.
    viewModel.updateSelectedCollege = {selectedCollege = it}
    // The holders are passed to CollegeSubScreenTabClickCollector, which can change them. The
    // delegated reads below pick up those changes.
    val latestTabClicked = remember { mutableStateOf(viewModel.collegePageLatestTabClicked) }
    val collegePageLatestTabClicked by latestTabClicked
    // Both load counters start at 0. The Hottest list counts as a first load while its counter is
    // 0, and the Latest list counts as one while its counter is 1.
    val hottestTabLoadCount = remember { mutableStateOf(0) }
    val homeScreenCollegePageHottestTabLoadCount by hottestTabLoadCount
    val latestTabLoadCount = remember { mutableStateOf(0) }
    val homeScreenCollegePageLatestTabLoadCount by latestTabLoadCount
    val collegeTabPagerStateHolder = remember { mutableStateOf(viewModel.collegeTabPagerState) }
    val collegeTabPagerState by collegeTabPagerStateHolder

    Log.d("HomeScreen", "selfAccountDetailInfo=${selfAccountDetailInfo}, selfCollege=${selfCollege}, selfCertStatus=$selfCertStatus, selectedCollege=${selectedCollege}")

    // The account info may not be loaded yet on first composition; re-read it once after a short delay.
    LaunchedEffect(true) {
        // Nothing to retry when the first read already returned the account info.
        if (selfAccountDetailInfo != null) {
            return@LaunchedEffect
        }
        // After 250ms it reads the account info and the selected college once more. Assigning the
        // states recomposes the page with whatever these reads return.
        delay(250)
        selfAccountDetailInfo = viewModel.getSelfAccountDetailInfo()
        selectedCollege = viewModel.getSelectedCollege()
        Log.d("HomeScreen", "info delay update, selfAccountDetailInfo=${selfAccountDetailInfo}, selfCollege=${selfCollege}, selfCertStatus=$selfCertStatus, selectedCollege=${selectedCollege}")
    }

    // Handles the certification editor's result with the same filtering as the find page. Only a
    // non-empty Certification result marks the loaded account as in process.
    val accountDetailResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) result@{ out ->
        if (out.resultCode != Activity.RESULT_OK) {
            return@result
        }
        val data = out.data
        if (data == null) {
            return@result
        }
        val detailInfoType = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
        val newInfoStr = data.getStringExtra("KEY_NEW_INFO")
        // Position and College results, and results without a new string, end here.
        if (detailInfoType == null ||
            detailInfoType == DetailInfoType.Position ||
            detailInfoType == DetailInfoType.College ||
            newInfoStr == null) {
            return@result
        }

        Log.d("Edit Result", newInfoStr)

        if (detailInfoType == DetailInfoType.Certification && newInfoStr != "") {
            if (selfAccountDetailInfo != null) {
                // A modified copy is assigned rather than changing the held object, so the
                // delegated state sees a new value.
                selfAccountDetailInfo = selfAccountDetailInfo!!.copy().also {
                    it.certificationStatus = CertificationStatus.CertificationInProcess
                }
            }
        }

    }


    // Builds a submission from the loaded info with the same fallbacks as the find page. The edit
    // result comes back through accountDetailResultLauncher.
    val gotoCertification = {
        val detailInfoType = DetailInfoType.Certification
        var accountType = selfAccountDetailInfo?.account?.accType ?: AccountType.NormalUser
        var certificationStatus = selfAccountDetailInfo?.certificationStatus ?: CertificationStatus.Uncertified
        var college = selfAccountDetailInfo?.college
        var position = selfAccountDetailInfo?.profession ?: ""

        val certificationSubmitObj = CertificationSubmitObj(
            accountType = accountType,
            certificationStatus = certificationStatus,
            college = college,
            profession = position,
        )
        launchAccountDetailInfoItemEditorActivity(context, accountDetailResultLauncher, detailInfoType, "", certificationSubmitObj)
    }

    // A separate launcher, because college selection returns a College object rather than a
    // certification string.
    val selectCollegeResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) result@{ out ->
        if (out.resultCode != Activity.RESULT_OK) {
            return@result
        }
        val data = out.data
        if (data == null) {
            return@result
        }
        val detailInfoType = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
        val newInfoStr = data.getStringExtra("KEY_NEW_INFO")
        // Only College results are accepted; the string extra is not used here.
        if (detailInfoType != DetailInfoType.College) {
            return@result
        }

        // The picked college arrives as a Parcelable under KEY_NEW_OBJ. When it is null, the
        // current selection is kept.
        val newCollege = data.getParcelableExtra<College>("KEY_NEW_OBJ")
        if (newCollege != null) {
            // Sets the local state for an immediate recomposition, and has the view model persist
            // the choice through saveSelectedCollege.
            selectedCollege = newCollege
            viewModel.saveSelectedCollege(newCollege)
        }

    }

    // Opens the editor in College mode without a submission object; the choice returns through
    // selectCollegeResultLauncher.
    val gotoSelectCollege = {
        val detailInfoType = DetailInfoType.College
        launchAccountDetailInfoItemEditorActivity(context, selectCollegeResultLauncher, detailInfoType, "", null, false)
    }

    // Hint boxes are considered only while the college page is selected and a college has been
    // chosen.
    if (collegePageSelected && selectedCollege != null) {
        if (selfCertStatus) {
            // The sync hint is shown only while its timestamp is null or 0. Writing the time below
            // stops it from reappearing, and nothing on this page clears that key.
            val publishedHomeScreenCollegeSyncContent = SpUtilsMMKV.getLong("HOME_SCREEN_COLLEGE_SYNC_CONTENT")
            Log.d("HomeScreen", "HOME_SCREEN_COLLEGE_SYNC_CONTENT " + publishedHomeScreenCollegeSyncContent)
            if (publishedHomeScreenCollegeSyncContent == null || publishedHomeScreenCollegeSyncContent == 0L) {
                Log.d("HomeScreen", "Sync expand box show")
                // The box's button sends Exiting to close the hint. The lambda is remembered per
                // hintBoxPopUpControlUpdate, so recompositions keep the same action instance.
                setHintBoxConfig(
                    ExpandCardConfig(
                        R.mipmap.expand_card_sync_bg,
                        R.mipmap.expand_card_ok_button,
                        remember(hintBoxPopUpControlUpdate){{hintBoxPopUpControlUpdate(InfluencePopState.Exiting)}}
                    )
                )
                hintBoxPopUpControlUpdate(InfluencePopState.Coming)
                SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_SYNC_CONTENT", Date().time)
            }
        } else {
            // An uncertified account is shown the certification hint at most once a week.
            val publishedHomeScreenCollegeCert = SpUtilsMMKV.getLong("HOME_SCREEN_COLLEGE_CERT")
            val nowDate = Date()
            Log.d("HomeScreen", "HOME_SCREEN_COLLEGE_CERT " + publishedHomeScreenCollegeCert + ", nowDate " + nowDate.time)
            // 3600 * 24 * 7 * 1000 is 604,800,000 ms, which is seven days. For example, a hint
            // stored at time t shows again at the first composition after t + 604,800,000 that has
            // the page selected.
            if (publishedHomeScreenCollegeCert == null || publishedHomeScreenCollegeCert == 0L
                || nowDate.time - publishedHomeScreenCollegeCert > 3600 * 24 * 7 * 1000L) {
                Log.d("HomeScreen", "Cert expand box show")
                setHintBoxConfig(
                    ExpandCardConfig(
                        R.mipmap.expand_card_identification_bg,
                        R.mipmap.expand_card_identification_button,
                        gotoCertification
                    )
                )
                hintBoxPopUpControlUpdate(InfluencePopState.Coming)
                // Refreshing the stored time restarts the seven-day wait.
                SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_CERT", nowDate.time)
            }
        }
    }

    // Hottest always passes true as the second argument, while Latest passes whether its tab has
    // been clicked. Both flows are requested again on each composition with the current selection.
    val lazypagingitemsColleageHottestContentFlow = viewModel.getCollegeRecommendContentListFlow(collegePageSelected, true, selectedCollege, CollegeRecommendType.Hottest).collectAsLazyPagingItems()
    val lazypagingitemsColleageLatestContentFlow = viewModel.getCollegeRecommendContentListFlow(collegePageSelected, collegePageLatestTabClicked, selectedCollege, CollegeRecommendType.Latest).collectAsLazyPagingItems()
    // Keyed on the college pager state, so collection restarts only when that state is replaced.
    LaunchedEffect(collegeTabPagerState) {
        // Page changes that arrive while the view model's current sub screen is not the college
        // one are skipped.
        snapshotFlow(CollegeSubScreenCurrentPage(collegeTabPagerStateHolder)).collect { pageIdx ->
            if (viewModel.curSubScreen != HomeScreenViewModel.HomeScreenSubScreen.SUB_SCREEN_COLLEGE) {
                Log.d("HomeScreen", "curSubScreen is not subscreen college")
                return@collect
            }
            // Calls onResumeNetContentDataSource(false) first, then hands the page index to
            // CollegeSubScreenTabClickCollector, which can update the load counters and the
            // latest-clicked flag.
            viewModel.onResumeNetContentDataSource(false)
            CollegeSubScreenTabClickCollector(viewModel, hottestTabLoadCount, latestTabClicked, latestTabLoadCount).emit(pageIdx)
        }
    }


    // Picks the lists' empty state. A certified account viewing its own college gets a publish
    // prompt. A certified account viewing another college gets the plain empty flow. An account
    // that is not certified gets a certification button.
    val emptyCompose : @Composable () -> Unit = when {
        selfCertStatus && selectedCollege == selfCollege -> {{EmptyBox(
            R.mipmap.empty_content_flow,
            R.string.empty_publish_now_self_college,
            R.string.empty_publish_now_self_college_hint,
            R.mipmap.expand_card_empty_publish_button,
            LaunchPublishContent(context)
        )}}
        selfCertStatus -> {{ HomeScreenEmptyContentFlow() }}
        else-> { {EmptyBox(
            R.mipmap.empty_content_flow,
            R.string.empty_publish_now_self_college,
            R.string.empty_publish_now_self_college_hint,
            R.mipmap.expand_card_empty_identification_button,
            gotoCertification
        )}}
    }

    // The tab order fixes the pages: 0 is Hottest and 1 is Latest.
    val tagTabs = listOf(
        TabItem(
            stringResource(R.string.home_screen_college_sub_screen_hottest),
            CollegeHottestTabEmptyAction
            ) {
            // Without a selected college, the page prompts the user to pick one instead of showing
            // a list.
            if (selectedCollege != null) {
                ContentCardStaggeredGridFlow(
                    viewModel,
                    lazyPagingItems = lazypagingitemsColleageHottestContentFlow,
                    contentDataSource = viewModel.contentDataSource,
                    emptyCompose = emptyCompose,
                    isFirstLoad = homeScreenCollegePageHottestTabLoadCount == 0
                )
            } else {
                EmptyBox(
                    R.mipmap.empty_content_flow,
                    R.string.empty_select_college,
                    R.string.empty_select_college_hint,
                    R.mipmap.expand_card_empty_select_college_button,
                    gotoSelectCollege
                )
            }
        },
        TabItem(
            stringResource(R.string.home_screen_college_sub_screen_latest),
            CollegeLatestTabEmptyAction
        ) {
            // The Latest list appears only after a college is chosen and the latest-clicked flag
            // is set. Otherwise the page shows an empty box whose button starts certification.
            if (selectedCollege != null && collegePageLatestTabClicked) {
                ContentCardStaggeredGridFlow(
                    viewModel,
                    lazyPagingItems = lazypagingitemsColleageLatestContentFlow,
                    contentDataSource = viewModel.contentDataSource,
                    emptyCompose = emptyCompose,
                    isFirstLoad = homeScreenCollegePageLatestTabLoadCount == 1
                )
            } else {
                EmptyBox(
                    R.mipmap.empty_content_flow,
                    R.string.empty_select_college,
                    R.string.empty_select_college_hint,
                    R.mipmap.expand_card_empty_identification_button,
                    gotoCertification
                )
            }
        },
    )

    // Collapses to zero height off the home route, which matches HomeScreen.
    Scaffold(
        modifier = if (route == Nav.BottomNavScreen.HomeScreen.route) Modifier else Modifier.height(0.dp),
        scaffoldState = scaffoldState,
        topBar = {
            if (route != Nav.BottomNavScreen.HomeScreen.route) {
                // The implicit label ends only the topBar lambda, so the top bar stays empty off
                // the home route.
                return@Scaffold
            }

            Box (modifier = Modifier
                .fillMaxWidth()
                .height(25.dp)) {
                // Tapping anywhere on the college name row opens the college picker.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { gotoSelectCollege() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    Spacer(modifier = Modifier.width(6.dp))
                    // The self icon is shown only when a certified account is viewing its own
                    // college.
                    Image(
                        painter = painterResource(
                            id = if (selfCertStatus && selectedCollege == selfCollege) {
                                R.mipmap.icon_college_select_self
                            } else {
                                R.mipmap.icon_college_select
                            }
                        ),
                        modifier = Modifier.size(16.dp),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Shows the selected college's name, or a placeholder string while none is
                    // chosen.
                    Text(
                        text = if (selectedCollege != null) {
                            selectedCollege!!.collegeName
                        } else {
                            stringResource(R.string.home_screen_college_sub_screen_college_not_select)
                                },
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // The tab row takes 35% of the screen width at the end of the header. For example,
                // a 360dp wide screen gives a 126dp wide row.
                Box(modifier = Modifier
                    .fillMaxHeight()
                    .width( (0.35 * LocalConfiguration.current.screenWidthDp).dp)
                    .align(Alignment.CenterEnd)
                ) {
                    TabRowCompose(
                        tabs = tagTabs,
                        pagerState = collegeTabPagerState,
                        coroutineScope = scope,
                        rowHeight = 25.dp,
                        textSize = 12.5.sp,
                        textSelectedSize = 13.5.sp,
                        unselectedColor = baseGreyColor,
                    )
                }
            }

        },
        content = {
            innerPadding ->
            HorizontalPager(
                count = tagTabs.size,
                state = collegeTabPagerState,
            ) {
                // CollegeSubScreenTabPage returns a renderer that receives the selected flag and
                // the tabs, and it is called with the pager scope and the page index.
                CollegeSubScreenTabPage(collegePageSelected, tagTabs)(this, it)
            }
        }
    )
}

/**
 * The college lists' empty state when another college than one's own is shown.
 */
@Composable
fun HomeScreenEmptyContentFlow() {
    // Uses the two-argument EmptyBox, which is passed an image and a message only and no button.
    EmptyBox(R.mipmap.empty_content_flow, R.string.home_screen_empty_content_flow)
}
