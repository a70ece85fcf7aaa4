/*
 * Builds the activity tab of the main screen: a top bar with a college picker and a search entry,
 * a collapsing header with a banner and four shortcut tabs, and a pager of four paged activity
 * lists. ActivityScreen keeps the chosen college and per-tab flags and counters in Compose state,
 * and asks the view model for one paged flow per tab. The non-recommend tabs stay empty until the
 * pager first reaches them, which sets their flag and bumps their counter. The header height is
 * worked out here from the same constants that ActivitySubScreenTab lays out with, so those values
 * must change together. A college chosen in the editor comes back through an activity-result
 * launcher, which updates the screen state and saves it through the view model.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import com.google.accompanist.pager.ExperimentalPagerApi
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.paging.compose.collectAsLazyPagingItems
import com.seltevo.youni.R
import com.seltevo.youni.activities.activityDetail.launchYouniActivityDetailActivity
import com.seltevo.youni.activities.main.screen.activity.launchEnterpriseActivity
import com.seltevo.youni.activities.main.screen.activity.launchMineActivityActivity
import com.seltevo.youni.activities.main.screen.activity.launchOrganizationActivity
import com.seltevo.youni.activities.main.screen.activity.launchPopularityActivity
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.webView.launchWebViewActivity
import com.seltevo.youni.common.BannerImg
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.exitUntilCollapsedScrollBehavior
import com.seltevo.youni.common.rememberTopAppBarState
import com.seltevo.youni.common.compose.ActivityCardFlow
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivitySlideType
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.common.BannerImgData
import kotlinx.coroutines.delay

/**
 * Fraction of the screen width used as the banner height; on a 360 dp wide screen this gives 360 ×
 * 0.536 = 192.96 dp.
 */
val slideRatio = 0.536
/**
 * The shortcut icon box height, the vertical padding and the label height below are each used
 * twice: once to lay out ActivitySubScreenTab and once to add up the header height in
 * ActivityScreen.
 */
val activitySubScreenTabHeight = 53.dp
val activitySubScreenTabVerticalPadding = 8.dp
val activitySubScreenTabTextHeight = 16.dp

/**
 * Hides itself with a zero height, rather than leaving composition, when route is not the activity
 * route, so its state and paging lists survive tab switches.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ActivityScreen(
    route: String,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetYouniActivityFunc: ((() -> YouniActivity) -> Unit),
    setButtonStatusUpdateFunc: ((
        (BottomMenuButtonType, Boolean)
        -> Unit) -> Unit),
    viewModel: ActivityScreenViewModel
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val appBarState = rememberTopAppBarState()
    // Set before the lists are asked for below, so that they load once this tab has been shown.
    if (route == Nav.BottomNavScreen.ActivityScreen.route) viewModel.activityScreenSelected = true
    // Held as a named State object as well as a delegate, because ActivityScreenBar takes the
    // State itself so that it can read and change the same value.
    val selectedCollegeState = remember { mutableStateOf(viewModel.getSelectedCollege()) }
    var selectedCollege by selectedCollegeState
    // Reassigned on every recomposition, so the view model can push a newly chosen college into
    // this screen's state.
    viewModel.updateSelectedCollege = {
        selectedCollege = it
    }
    var selfAccountDetailInfo by remember {
        mutableStateOf(viewModel.getSelfAccountDetailInfo())
    }
    // Keyed on a constant, so it runs once per entry into composition; if the account info was not
    // ready at first read, it waits 250 ms and then reads both the info and the college again.
    LaunchedEffect(true) {
        if (selfAccountDetailInfo != null) return@LaunchedEffect
        delay(250)
        selfAccountDetailInfo = viewModel.getSelfAccountDetailInfo()
        selectedCollege = viewModel.getSelectedCollege()
        Log.d(
            "ActivityScreen", "info delay update, selfAccountDetailInfo=$selfAccountDetailInfo" +
                    ", selectedCollege=$selectedCollege"
        )
    }
    // Wraps the view model's pager state in Compose state; the LaunchedEffect below is keyed on
    // this value, so it restarts if the value is replaced.
    val activityTabPagerState = remember {
        mutableStateOf(viewModel.activityTabPagerState)
    }
    // These three flags start false and become true the first time their tab is reached; the
    // recommend tab has no flag because getTabSelected always treats it as selected.
    var ownerFocusActivityListSelected by remember {
        mutableStateOf(false)
    }
    var collegeActivityListSelected by remember {
        mutableStateOf(false)
    }
    var cityActivityListSelected by remember {
        mutableStateOf(false)
    }
    // Counts how often each tab has been reached; getTabLoadCount turns them into the isFirstLoad
    // flag handed to ActivityCardFlow.
    var recommendActivityTabLoadCount by remember {
        mutableStateOf(0)
    }
    var ownerFocusActivityTabLoadCount by remember {
        mutableStateOf(0)
    }
    var collegeActivityTabLoadCount by remember {
        mutableStateOf(0)
    }
    var cityActivityTabLoadCount by remember {
        mutableStateOf(0)
    }
    val titles = listOf(
        stringResource(id = R.string.activity_screen_recommend_list),
        stringResource(id = R.string.activity_screen_focus_list),
        stringResource(id = R.string.activity_screen_college_list),
        stringResource(id = R.string.activity_screen_city_list)
    )
    // One action per tab, in the same order as titles; the entries for tabs 1 to 3 also mark their
    // list as selected, which lets its content be drawn.
    val activityListClick = listOf<() -> Unit>(
        {
            recommendActivityTabLoadCount++
        },
        {
            ownerFocusActivityListSelected = true
            ownerFocusActivityTabLoadCount++
        },
        {
            collegeActivityListSelected = true
            collegeActivityTabLoadCount++
        },
        {
            cityActivityListSelected = true
            cityActivityTabLoadCount++
        },
    )
    // All four paged flows are collected here, above the pager, so each list's items live as long
    // as this screen and not just as long as a pager page; each flow is asked for with its tab's
    // selected flag, the chosen college and its list type.
    val activityListLazyItemList = (0..3).map { index ->
        val typeIndex = ActivityListType.Unknown.getTypeByIndex(index)
        viewModel.getActivityListFlow(
            getTabSelected(
                ownerFocusActivityListSelected,
                collegeActivityListSelected,
                cityActivityListSelected,
                typeIndex
            ), selectedCollege, typeIndex
        ).collectAsLazyPagingItems()
    }
    // Controls the college select dialog at the end of the layout; the State object is also handed
    // to ActivityScreenBar and CollegeSelectDialogContent so they can open or close it.
    val openCollegeSelectDialogState = remember {
        mutableStateOf(false)
    }
    var openCollegeSelectDialog by openCollegeSelectDialogState
    // Watches the pager's current page through a snapshot flow and passes each emitted value to
    // ActivityTabClickCollector along with the per-tab actions.
    LaunchedEffect(activityTabPagerState.value) {
        snapshotFlow(ActivityTabCurrentPage(activityTabPagerState)).collect(ActivityTabClickCollector(activityListClick))
    }
    // Applied to both the outer Scaffold and its top bar column, so nothing of this screen takes
    // space while another bottom tab is shown.
    val modifier = if (route != Nav.BottomNavScreen.ActivityScreen.route) Modifier.height(0.dp) else Modifier
    // Tab selection is handled through the pager watcher above, so the tab's own click handler
    // does nothing; a page draws its card flow only once its list counts as selected.
    val tabs = (0..3).map { index ->
        TabItem(
            title = titles[index],
            clicked = ActivityListTabsNoOp,
            screen = { _ ->
                val typeIndex = ActivityListType.Unknown.getTypeByIndex(index)
                if (
                    getTabSelected(
                        ownerFocusActivityListSelected,
                        collegeActivityListSelected,
                        cityActivityListSelected,
                        typeIndex
                    )
                ) {
                    // isFirstLoad is true only while the tab's count from getTabLoadCount is
                    // exactly 1, for example on the first visit to the city tab (count 1) but not
                    // the second (count 2); pull-to-refresh is used only while the collapsing
                    // header is fully expanded, that is, while its height offset is 0.
                    Log.d("ActivityScreenSubTab", "$typeIndex selected")
                    val tabActivityItems = activityListLazyItemList[index]
                    ActivityCardFlow(
                        viewModel,
                        showBottomMenuPopUp = showBottomMenuPopUp,
                        setGetYouniActivityFunc = setGetYouniActivityFunc,
                        setButtonStatusUpdateFunc = setButtonStatusUpdateFunc,
                        lazyPagingItems = tabActivityItems,
                        activityDataSource = viewModel.activityDataSource,
                        focusDataSource = viewModel.focusDataSource,
                        blackDataSource = viewModel.blackDataSource,
                        isFirstLoad = getTabLoadCount(
                            recommendActivityTabLoadCount,
                            ownerFocusActivityTabLoadCount,
                            collegeActivityTabLoadCount,
                            cityActivityTabLoadCount,
                            typeIndex
                        ) == 1,
                        usingSwipeRefresh = appBarState.heightOffset == 0f
                    )
                }
            }
        )
    }
    // Receives the result of the college editor opened from the top bar or the dialog; only a
    // RESULT_OK result whose info type is College, and which carries a College object, changes
    // anything.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent: Intent? = result.data
            intent?.let {
                val fieldNameType = it.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                val originalContent = it.getStringExtra("KEY_NEW_INFO")
                when (fieldNameType) {
                    DetailInfoType.College -> {
                        // The new college is applied to the screen at once and also saved through
                        // the view model so later reads of the selected college return it.
                        it.getParcelableExtra<College>("KEY_NEW_OBJ")?.let { college ->
                            selectedCollege = college
                            viewModel.saveSelectedCollege(college)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
    Scaffold(modifier = modifier, topBar = {
        Column(modifier = modifier) {
            // Fixed at 45 dp and shifted down by the status bar's top inset so that its content
            // clears the status bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .height(45.dp)
                    .offset(
                        y = WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues()
                            .calculateTopPadding()
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // college select
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CollegeSelectClick(LaunchCollegeEditor(context, launcher))
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(6.dp))
                    // The picker shows the chosen college's name, or a "not selected" string when
                    // none is set; a tap opens the college editor through the launcher above.
                    Image(
                        painter = painterResource(id = R.mipmap.icon_college_select),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    val collegeText = selectedCollege?.collegeName ?:
                    stringResource(id = R.string.home_screen_college_sub_screen_college_not_select)
                    Text(
                        text = collegeText, color = Color.Black, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold
                    )
                }
                // The search box itself is disabled, so a tap falls to the surrounding clickable,
                // which opens the activity search.
                SearchBox(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = OpenActivitySearch(context)
                    ),
                    enabled = false,
                    boxBackgroundColor = Color.White,
                    textFieldBackgroundColor = baseCardFlowBackgroundColor,
                    placeholderText = stringResource(R.string.activity_screen_search_placeholder),
                    height = 30.dp,
                    boxPaddingValues = PaddingValues(start = 6.dp, top = 7.5.dp, end = 6.dp, bottom = 7.5.dp),
                )
            }
        }
    }, content = {
        val configuration = LocalConfiguration.current
        val slideWidth = (configuration.screenWidthDp * slideRatio).dp
        val activityScreenToolbarHeight = activitySubScreenTabVerticalPadding * 2 +
                slideWidth + activitySubScreenTabHeight + activitySubScreenTabTextHeight
        val topAppBarScrollBehavior = exitUntilCollapsedScrollBehavior(appBarState)
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
            topBar = {
                ActivityScreenBar(
                    route,
                    topAppBarScrollBehavior,
                    toolbarHeight = activityScreenToolbarHeight,
                    slideHeight = slideWidth,
                    openCollegeSelectDialog = openCollegeSelectDialogState,
                    viewModel,
                    selectedCollege = selectedCollegeState
                )()
            },
        ) { padding ->
            ActivityScreenTabContent(
                tabs, route,
                scope,
                activityTabPagerState,
            )(padding)
        }
        if (openCollegeSelectDialog) {
            // Closed only by setting the shared state to false; CollegeSelectDialogContent
            // receives the same state and launcher so it can close itself and open the college
            // editor.
            Dialog(onDismissRequest = {
                openCollegeSelectDialog = false
            }) {
                CollegeSelectDialogContent(openCollegeSelectDialogState, context, launcher)()
            }
        }
    })
}
/**
 * Draws the collapsing header content: the slide banner at slideHeight, then a row of four
 * shortcut tabs, in a column fixed at toolbarHeight. The slides come from the view model's slide
 * list as state, so the banner redraws when that list changes. A WebLink slide opens its external
 * link in a web view, and an OrgActivity or BusActivity slide opens that activity's detail page;
 * any other slide type does nothing when tapped. The organization and popularity shortcuts need a
 * chosen college and otherwise call showSelectCollegeDialog. The enterprise shortcut passes the
 * college's city, or null when no college is set, and the "my activity" shortcut opens without
 * checking for a college.
 */
@Composable
fun ActivityScreenTopPart(
    modifier: Modifier,
    toolbarHeight: Dp,
    slideHeight: Dp,
    selectedCollege: College?,
    showSelectCollegeDialog: () -> Unit,
    viewModel: ActivityScreenViewModel,
) {
    val context = LocalContext.current

    val slides by viewModel.activitySlideList.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().height(toolbarHeight)
    ) {
        // banner slide
        val slideImgItems = slides.map {
            val onSlideClick: (() -> Unit) = {
                if (it.slideType == YouniActivitySlideType.WebLink) {
                    Log.d("YouniActivitySlide", "open external link ${it.externalLink}")
                    launchWebViewActivity(context, it.externalLink)
                } else if (it.slideType == YouniActivitySlideType.OrgActivity ||
                    it.slideType == YouniActivitySlideType.BusActivity) {
                    launchYouniActivityDetailActivity(context, it.activityId, 0)
                }
            }
            BannerImgData(
                imageUrl = it.cover,
                linkUrl = it.externalLink,
                clickedFunc = onSlideClick,
            )
        }
        // A tap runs the slide's own click function; the slides turn by themselves.
        BannerImg(
            slideImgItems,
            imgHeight = slideHeight,
            infiniteLoop = true,
            useBannerDataFunc = true,
        )
        // sub function
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = activitySubScreenTabVerticalPadding),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            ActivitySubScreenTab(
                imgResId = R.mipmap.activity_screen_item_organization,
                hintTextId = R.string.activity_screen_college_organization,
                onTabClick = {
                    if (selectedCollege != null) {
                        launchOrganizationActivity(context, selectedCollege)
                    } else showSelectCollegeDialog()
                }
            )
            ActivitySubScreenTab(
                imgResId = R.mipmap.activity_screen_item_popularity,
                hintTextId = R.string.activity_screen_hot_user,
                onTabClick = {
                    if (selectedCollege != null) {
                        launchPopularityActivity(context, selectedCollege)
                    } else showSelectCollegeDialog()
                }
            )
            ActivitySubScreenTab(
                imgResId = R.mipmap.activity_screen_item_enterprise,
                hintTextId = R.string.activity_screen_business,
                onTabClick = {
                    if (selectedCollege != null) {
                        launchEnterpriseActivity(context, selectedCollege.city)
                    } else launchEnterpriseActivity(context, null)
                }
            )
            ActivitySubScreenTab(
                imgResId = R.mipmap.activity_screen_item_mine_activity,
                hintTextId = R.string.activity_screen_my_activity,
                onTabClick = {
                    launchMineActivityActivity(context)
                }
            )
        }
    }
}
/**
 * Draws one shortcut as an icon in a 44 dp wide box of activitySubScreenTabHeight above a label
 * box of activitySubScreenTabTextHeight, so every shortcut has the same height whatever the
 * image's own proportions. The whole column is clickable with no ripple and runs onTabClick, which
 * defaults to doing nothing. Its height, plus the row padding, is part of the header height that
 * ActivityScreen works out, so changing these boxes without changing the constants makes the
 * header and its content differ in size.
 */
@Composable
fun ActivitySubScreenTab(
    imgResId: Int,
    hintTextId: Int,
    onTabClick: () -> Unit = ActivitySubScreenTabNoOp,
) {
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    Column(
        modifier = Modifier.clickable(
            interactionSource = mutableInteractionSource,
            indication = null,
            onClick = onTabClick
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier
            .width(44.dp)
            .height(activitySubScreenTabHeight)
        , contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = imgResId),
                contentDescription = null,
                modifier = Modifier
                    .width(44.dp)
            )
        }
        Box(modifier = Modifier.height(activitySubScreenTabTextHeight), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(hintTextId),
                color = Color.Black,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.W400,
            )
        }
    }
}
/**
 * Gives whether a tab's list may be shown and loaded: always for Recommend, the matching flag for
 * the other three types, and false for any other type such as Unknown.
 */
private fun getTabSelected(
    ownerFocusActivityListSelected: Boolean,
    collegeActivityListSelected: Boolean,
    cityActivityListSelected: Boolean,
    activityListType: ActivityListType,
): Boolean {
    return when (activityListType) {
        ActivityListType.Recommend -> {
            true
        }
        ActivityListType.OwnerFocus -> {
            ownerFocusActivityListSelected
        }
        ActivityListType.College -> {
            collegeActivityListSelected
        }
        ActivityListType.City -> {
            cityActivityListSelected
        }
        else -> {
            false
        }
    }
}
/**
 * Gives the visit count that ActivityCardFlow's isFirstLoad tests against 1, or 0 for any other
 * type. Recommend adds 1 to its count, so its first-load value holds before any visit (0 + 1 = 1)
 * and ends after the first (1 + 1 = 2). The other three tabs hit 1 only after their first visit.
 */
private fun getTabLoadCount(
    recommendActivityTabLoadCount: Int,
    ownerFocusActivityTabLoadCount: Int,
    collegeActivityTabLoadCount: Int,
    cityActivityTabLoadCount: Int,
    activityListType: ActivityListType,
): Int {
    return when (activityListType) {
        ActivityListType.Recommend -> {
            recommendActivityTabLoadCount + 1
        }
        ActivityListType.OwnerFocus -> {
            ownerFocusActivityTabLoadCount
        }
        ActivityListType.College -> {
            collegeActivityTabLoadCount
        }
        ActivityListType.City -> {
            cityActivityTabLoadCount
        }
        else -> {
            0
        }
    }
}
