/*
 * Shows search results for a keyword as four paged tabs (content, normal users, organisations and
 * businesses, activities) in an edge-to-edge activity that also hosts a bottom menu pop-up. The
 * activity owns the pop-up state and two holders, one for an activity provider and one for a
 * button status callback. It hands setters for the holders down to SearchResultScreen, which
 * passes them to the activity tab so that tab's cards can fill them in. SearchResultScreen keeps
 * the keyword, the list type and the pager state, and shows a tab's list only after that keyword
 * and tab have been selected. The launch helpers put the starting keyword and list type into the
 * intent extras.
 */
package com.seltevo.youni.activities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.common.compose.ActivityCardFlow
import com.seltevo.youni.common.compose.BottomMenuBox
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.ContentCardStaggeredGridFlow
import com.seltevo.youni.common.compose.EmptyBox
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.activity.YouniActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the search screen and the bottom menu overlay in one Surface, and keeps the state they
 * share in remembered holders owned here.
 */
@AndroidEntryPoint
class SearchResultActivity : Hilt_SearchResultActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lays out edge to edge. The content then draws
        // under the system bars, which is why the bars are made transparent below and the layout
        // adds its own top inset.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {
                    val systemUiController = rememberSystemUiController()
                    // Dark icons are requested because the bars are transparent and the top app
                    // bar drawn under them is white.
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )

                    // Starts Hidden. onMenu switches it to Coming, and BottomMenuBox reads it and
                    // can change it through menuPopUpControlUpdate.
                    val menuPopUpControlState =
                        remember { mutableStateOf(InfluencePopState.Hidden) }
                    // Remembered with the state as key, so BottomMenuBox gets the same lambda
                    // instance across recompositions instead of a new one each time.
                    val menuPopUpControlUpdate = remember(menuPopUpControlState) {
                        { state: InfluencePopState ->
                            menuPopUpControlState.value = state
                        }
                    }
                    // Holds a provider rather than a value. It returns null until
                    // SearchResultScreen registers one through setGetYouniActivityFunc. Replacing
                    // the provider recomposes BottomMenuBox, but a change in what the provider
                    // returns does not on its own.
                    val getYouniActivityState =
                        remember { mutableStateOf<() -> YouniActivity?>({ null }) }
                    // Holds the callback that BottomMenuBox calls with a button type and a start
                    // flag. It does nothing until SearchResultScreen registers one through
                    // setButtonStatusUpdateFunc.
                    val buttonStatusState = remember {
                        mutableStateOf<(BottomMenuButtonType, Boolean) -> Unit>({ _, _ -> })
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Pushes the screen down by the top status bar inset, since the decor no
                        // longer fits the system windows.
                        Spacer(
                            modifier = Modifier.height(
                                WindowInsets.statusBars
                                    .only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
                            )
                        )

                        // Accompanist inset padding for the status and navigation bars, applied to
                        // the Scaffold inside SearchResultScreen.
                        val screenModifier = Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding()

                        val activity = this@SearchResultActivity
                        val onBack = remember(activity) { { activity.finish() } }
                        // Every menu type opens the pop-up the same way: the type argument is
                        // ignored and the state becomes Coming.
                        val onMenu = remember(menuPopUpControlState) {
                            { _: BottomMenuType ->
                                menuPopUpControlState.value =
                                    InfluencePopState.Coming
                            }
                        }
                        // Handed down as setGetYouniActivityFunc. Storing a new provider is a
                        // state write, so BottomMenuBox recomposes and calls the new provider.
                        val onActivity = remember(getYouniActivityState) {
                            { f: () -> YouniActivity? -> getYouniActivityState.value = f }
                        }
                        // Handed down as setButtonStatusUpdateFunc. The stored callback reaches
                        // BottomMenuBox through buttonStatusState.
                        val onButtonStatus = remember(buttonStatusState) {
                            { f: (BottomMenuButtonType, Boolean) -> Unit ->
                                buttonStatusState.value = f
                            }
                        }
                        SearchResultScreen(
                            modifier = screenModifier,
                            onFinish = onBack,
                            showBottomMenuPopUp = onMenu,
                            setGetYouniActivityFunc = onActivity,
                            setButtonStatusUpdateFunc = onButtonStatus
                        )
                    }

                    // Placed after the Column inside the Surface, so it is drawn above the search
                    // screen. The provider is called during composition, so the activity passed in
                    // is whatever the provider returns at that moment.
                    BottomMenuBox(
                        BottomMenuType.Activity,
                        activity = getYouniActivityState.value(),
                        popUpControl = menuPopUpControlState.value,
                        popUpControlUpdate = menuPopUpControlUpdate,
                        buttonStatusUpdate = buttonStatusState.value
                    )
                }
            }
        }
    }
}

/**
 * Extra names under which createSearchResultActivityIntent stores the keyword and the list type.
 */
const val KEY_SEARCH_KEYWORD = "KEY_SEARCH_KEYWORD"
const val KEY_SEARCH_LIST_TYPE = "KEY_SEARCH_LIST_TYPE"

/**
 * Starts the activity from any Context. Unless told otherwise it uses an empty keyword and the
 * Content list.
 */
fun launchSearchResultActivity(context: Context, defaultKeyword: String = "", searchListType: SearchListType = SearchListType.Content) {
    context.startActivity(createSearchResultActivityIntent(context, defaultKeyword, searchListType))
}

/**
 * Builds the explicit intent only; launchSearchResultActivity is what starts it.
 */
fun createSearchResultActivityIntent(context: Context, defaultKeyword: String, searchListType: SearchListType): Intent {
    val intent = Intent(context, SearchResultActivity::class.java)
    intent.putExtra(com.seltevo.youni.activities.search.KEY_SEARCH_KEYWORD, defaultKeyword)
    intent.putExtra(KEY_SEARCH_LIST_TYPE, searchListType)
    return intent
}


/**
 * Lays out the top search bar, the tab row and a horizontal pager of four tabs. The pager's
 * current page picks the list type. Each tab shows an empty-search box for a blank keyword, a
 * white placeholder until its keyword and type are requested, and its paged list after that. Only
 * the Activity tab forwards showBottomMenuPopUp and the two setters, passing them to
 * ActivityCardFlow.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SearchResultScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetYouniActivityFunc: ((() -> YouniActivity) -> Unit),
    setButtonStatusUpdateFunc: (((buttonType: BottomMenuButtonType, isStart: Boolean) -> Unit) -> Unit),
    viewModel: SearchResultViewModel = viewModel()

) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // The pager state comes from the view model, so the page index lives as long as the view model
    // rather than this composition.
    val searchTabPagerState =
        remember { mutableStateOf(viewModel.searchTabPagerState) }
    // Starts from the view model's default keyword. The MutableState itself is given to
    // SearchTopBarContent.
    val currentSearch = remember { mutableStateOf(viewModel.defaultKeyword) }
    // Starts from the view model's list type and is overwritten by a searchListClicked lambda each
    // time the page changes.
    val currentSearchListType =
        remember {
            mutableStateOf(viewModel.searchListType)
        }
    // Keys are the keyword, "_" and the list type's toString, for example "cat_" followed by the
    // Content type. A key that is present means that tab's list is requested. Its value counts
    // selections, and only 1 (the first) turns on the refresh and loadSuccess flags below. The map
    // is remembered, so its counts survive recompositions of this function.
    val contentLoadSuccessFlagMap = remember { mutableMapOf<String, Int>() }
    // Mark the current keyword and list type as selected when there is a keyword.
    if (currentSearch.value.isNotBlank()) {
        // getOrPut stores 1 only when the key is missing, so the type shown on entry counts as
        // selected before any page event. An existing count is left as it is.
        contentLoadSuccessFlagMap.getOrPut(currentSearch.value+"_"+currentSearchListType.value) { 1 }
    }

    val tabList1 = stringResource(R.string.search_result_tab_content)
    val tabList2 = stringResource(R.string.search_result_tab_normal_user)
    val tabList3 = stringResource(R.string.search_result_tab_org_and_bus)
    val tabList4 = stringResource(R.string.search_result_tab_activity)

    // Sets the list type, then adds one to the count for that keyword and type, starting from 0
    // when the key is missing. Example: with keyword cat, the first selection of a tab with no key
    // stores 1 and a second selection stores 2. The map is not snapshot state, so a new count is
    // seen on the next recomposition, which the list type write causes when the type actually
    // changes.
    val searchListClicked1 = {
        currentSearchListType.value = SearchListType.Content
        if (currentSearch.value.isNotBlank()) {
            val key = currentSearch.value+"_"+currentSearchListType.value.toString()
            val globeValue = contentLoadSuccessFlagMap.getOrDefault(key, 0)
            contentLoadSuccessFlagMap[key] = globeValue + 1
        }
    }
    // Same steps as searchListClicked1, for the NormalUser type.
    val searchListClicked2 = {
        currentSearchListType.value = SearchListType.NormalUser
        if (currentSearch.value.isNotBlank()) {
            val key = currentSearch.value+"_"+currentSearchListType.value.toString()
            val globeValue = contentLoadSuccessFlagMap.getOrDefault(key, 0)
            contentLoadSuccessFlagMap[key] = globeValue + 1
        }
    }
    // Same steps as searchListClicked1, for the OrgAndBus type.
    val searchListClicked3 = {
        currentSearchListType.value = SearchListType.OrgAndBus
        if (currentSearch.value.isNotBlank()) {
            val key = currentSearch.value+"_"+currentSearchListType.value.toString()
            val globeValue = contentLoadSuccessFlagMap.getOrDefault(key, 0)
            contentLoadSuccessFlagMap[key] = globeValue + 1
        }
    }
    // Same steps as searchListClicked1, for the Activity type.
    val searchListClicked4 = {
        currentSearchListType.value = SearchListType.Activity
        if (currentSearch.value.isNotBlank()) {
            val key = currentSearch.value+"_"+currentSearchListType.value.toString()
            val globeValue = contentLoadSuccessFlagMap.getOrDefault(key, 0)
            contentLoadSuccessFlagMap[key] = globeValue + 1
        }
    }
    // Indexed by pager page, so this order must match the order of the tabs below: page 0 is
    // Content and page 3 is Activity.
    val searchListClicked = listOf(
        searchListClicked1, searchListClicked2, searchListClicked3, searchListClicked4,
    )
    // A tab counts as requested once its key exists, whatever the count. The flags are recomputed
    // on every composition from the current keyword, so after a keyword change the other tabs show
    // placeholders until they are selected for the new keyword.
    val isContentLoad = contentLoadSuccessFlagMap.containsKey(currentSearch.value+"_"+SearchListType.Content)
    val isNormalUserLoad = contentLoadSuccessFlagMap.containsKey(currentSearch.value+"_"+SearchListType.NormalUser)
    val isOrgLoad = contentLoadSuccessFlagMap.containsKey(currentSearch.value+"_"+SearchListType.OrgAndBus)
    val isActivityLoad = contentLoadSuccessFlagMap.containsKey(currentSearch.value+"_"+SearchListType.Activity)

    // All four flows are requested on every composition, each with its own flag and the current
    // keyword. Each is collected into LazyPagingItems whether or not its tab is visible.
    val contentList = viewModel.getContentListFlow(isContentLoad, currentSearch.value).collectAsLazyPagingItems()
    val normalUserList = viewModel.getAccountListFlow(isNormalUserLoad, SearchListType.NormalUser, currentSearch.value).collectAsLazyPagingItems()
    val orgList = viewModel.getAccountListFlow(isOrgLoad, SearchListType.OrgAndBus, currentSearch.value).collectAsLazyPagingItems()
    val activityList = viewModel.getActivityListFlow(isActivityLoad, currentSearch.value).collectAsLazyPagingItems()

    val tabs = listOf(
        TabItem(tabList1, {}) {
            if (currentSearch.value.isBlank()) {
                EmptyBox(R.mipmap.empty_search_result, R.string.empty_search_flow_empty)
            } else {
                // A white box fills the page while this tab has not been requested for the current
                // keyword.
                if (!isContentLoad) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                        contentAlignment = Alignment.TopStart) {
                    }
                } else {
                    // Returning from a content detail screen that deleted its content reloads the
                    // list.
                    val contentDetailLauncher = rememberLauncherForActivityResult(
                        ActivityResultContracts.StartActivityForResult(),
                        ContentDetailResultHandler(contentList)
                    )
                    // isFirstLoad is true only while the count is exactly 1, as after the first
                    // selection of this keyword and tab.
                    ContentCardStaggeredGridFlow(
                        viewModel = viewModel,
                        lazyPagingItems = contentList,
                        contentDataSource = viewModel.contentDataSource,
                        isFirstLoad = contentLoadSuccessFlagMap.getOrDefault(currentSearch.value+"_"+SearchListType.Content, 0) == 1,
                        emptyCompose = SearchResultActivityLambdas.contentListEmpty,
                        contentDetailLauncher = contentDetailLauncher,
                    )
                }
            }
        },
        TabItem(tabList2, {}) {
            if (currentSearch.value.isBlank()) {
                EmptyBox(R.mipmap.empty_search_result, R.string.empty_search_flow_empty)
            } else {
                if (!isNormalUserLoad) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                        contentAlignment = Alignment.TopStart) {
                    }
                } else {
                    // Each row is drawn by the composable that SearchTabItemContent returns for
                    // the view model and context, called with the row's index and data.
                    SwipeRefreshContentWithEffect(
                        viewModel = viewModel, lazyPagingListData = normalUserList,
                        isFirstLoad = contentLoadSuccessFlagMap.getOrDefault(currentSearch.value+"_"+SearchListType.NormalUser, 0) == 1,
                        usingSwipeRefresh = true,
                        emptyCompose = SearchResultActivityLambdas.normalUserListEmpty,
                        content = { index, data -> SearchTabItemContent(
                            viewModel,
                            context
                        )(index, data) }
                    )
                }
            }
        },
        TabItem(tabList3, {}) {
            if (currentSearch.value.isBlank()) {
                EmptyBox(R.mipmap.empty_search_result, R.string.empty_search_flow_empty)
            } else {
                if (!isOrgLoad) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                        contentAlignment = Alignment.TopStart) {
                    }
                } else {
                    // Same layout as the users tab, but with the organisation list and
                    // SearchTabAccountItem rows.
                    SwipeRefreshContentWithEffect(
                        viewModel = viewModel, lazyPagingListData = orgList,
                        isFirstLoad = contentLoadSuccessFlagMap.getOrDefault(currentSearch.value+"_"+SearchListType.OrgAndBus, 0) == 1,
                        usingSwipeRefresh = true,
                        emptyCompose = SearchResultActivityLambdas.orgAndBusListEmpty,
                        content = { index, data -> SearchTabAccountItem(
                            viewModel,
                            context
                        )(index, data) }
                    )
                }
            }

        },
        TabItem(tabList4, {}) {
            if (currentSearch.value.isBlank()) {
                EmptyBox(R.mipmap.empty_search_result, R.string.empty_search_flow_empty)
            } else {
                if (!isActivityLoad) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                        contentAlignment = Alignment.TopStart) {
                    }
                } else {
                    // Gets the bottom menu hooks, so the activity provider and button callback
                    // that BottomMenuBox uses are set from this list's cards.
                    ActivityCardFlow(viewModel = viewModel,
                        lazyPagingItems = activityList,
                        activityDataSource = viewModel.activityDataSource,
                        focusDataSource = viewModel.focusDataSource,
                        blackDataSource = viewModel.blackDataSource,
                        isFirstLoad = contentLoadSuccessFlagMap.getOrDefault(currentSearch.value+"_"+SearchListType.Activity, 0) == 1,
                        showBottomMenuPopUp = showBottomMenuPopUp,
                        setGetYouniActivityFunc = setGetYouniActivityFunc,
                        setButtonStatusUpdateFunc = setButtonStatusUpdateFunc,
                        emptyCompose = SearchResultActivityLambdas.activityListEmpty,
                    )
                }
            }
        }
    )

    // Select the list of the current page whenever the page changes
    LaunchedEffect(searchTabPagerState.value) {
        // snapshotFlow emits the current page at the start and then each distinct new page, so the
        // page shown on entry is also selected. The effect restarts only if a different pager
        // state object is stored.
        snapshotFlow { searchTabPagerState.value.currentPage }.collect {
            // The page must be 0 to 3. The pager below has tabs.size pages, which is four.
            searchListClicked[it]()
        }
    }

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally){
                // Fixed 42 dp height with no elevation. SearchTopBarContent gets the finish
                // callback and the keyword state.
                TopAppBar(
                    modifier = Modifier.height(42.dp),
                    backgroundColor = Color.White,
                    elevation = 0.dp,
                    content = {SearchTopBarContent(onFinish = onFinish,
                        currentSearch = currentSearch)},
                )
                Spacer(modifier = Modifier.height(4.dp))
                val configuration = LocalConfiguration.current
                // 0.9 of screenWidthDp of current device
                Row(modifier = Modifier.width((configuration.screenWidthDp * 0.9).dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,) {
                    // Tab row for list view
                    TabRowCompose(tabs = tabs, pagerState = searchTabPagerState.value,
                        coroutineScope = coroutineScope,
                        textSize = 13.5.sp, textSelectedSize = 14.5.sp,
                        unselectedColor = baseGreyColor,
                        isScrollable = true,
                        rowHeight = 28.dp)
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        },
    ) {
        // One page per TabItem. SearchTabPageContent gets the whole tab list and is called with
        // the page index.
        HorizontalPager(count = tabs.size, state = searchTabPagerState.value) { page ->
            SearchTabPageContent(tabs)(page)
        }
    }
}
