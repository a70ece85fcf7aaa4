/*
 * Opens and draws the screen that lists the user's own activities in three paged tabs: starting
 * soon, collected and past. launchMineActivityActivity builds an explicit Intent for
 * MineActivityActivity and starts it. MineActivityScreen takes its pager state from the view
 * model, and a coroutine watches the current page and runs the matching tab callback. That
 * callback marks the collected or past tab as touched and raises that tab's visit count. The
 * touched flags decide which paging flows are requested and whether a tab's card list is composed,
 * while the counts decide when ActivityCardFlow is told it is on its first load.
 */
@file:JvmName("MineActivityActivityKt")

package com.seltevo.youni.activities.main.screen.activity

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.HorizontalPager
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.ActivityCardFlow
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.core.model.activity.YouniActivity

fun launchMineActivityActivity(context: Context) = context.startActivity(createMineActivityActivityIntent(context))

/**
 * The intent names its target by class only, with no extras or flags, so
 * launchMineActivityActivity starts the screen exactly as built here.
 */
fun createMineActivityActivityIntent(context: Context): Intent {
    return Intent(context, MineActivityActivity::class.java)
}

@Composable
fun MineActivityScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetYouniActivityFunc : (() -> YouniActivity)->Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, Boolean) -> Unit)->Unit,
    viewModel: MineActivityViewModel = viewModel()
) {

    val scaffoldState = rememberScaffoldState() // this contains the `SnackbarHostState`
    val coroutineScope = rememberCoroutineScope()

    // The PagerState lives in the view model, so the selected page outlives this composable.
    // Wrapping it in remembered state keeps the same object across recompositions, and the
    // LaunchedEffect below restarts only if this value is replaced.
    val tabPagerState = remember{mutableStateOf(viewModel.mineActivityTabPagerState)}


    // These flags become true on the first visit to the collected or past tab and nothing here
    // sets them back to false. Until then, those tabs request their flow with false and show no
    // list.
    val collectedTabTouched = remember{mutableStateOf(false)}
    val pastTabTouched = remember{mutableStateOf(false)}

    // Each count goes up every time its tab becomes current. A value of 1 means the first visit,
    // and only then is isFirstLoad passed as true.
    val startSoonTabLoadCount = remember { mutableStateOf (0) }
    val collectedTabLoadCount = remember { mutableStateOf (0) }
    val pastTabLoadCount = remember { mutableStateOf (0) }


    // The start-soon list is always requested with true, so it loads without waiting for a visit.
    // The other two lists pass their touched flag, which turns true only once their tab has been
    // current.
    val startSoonListFlow = viewModel.getActivityListFlow(true, MineActivityListType.StartSoon).collectAsLazyPagingItems()
    val mineCollectedListFlow = viewModel.getActivityListFlow(collectedTabTouched.value, MineActivityListType.Collected).collectAsLazyPagingItems()
    val minePastListFlow = viewModel.getActivityListFlow(pastTabTouched.value, MineActivityListType.Past).collectAsLazyPagingItems()


    // The remember keys are the MutableState holders themselves, which never change, so each
    // lambda is built once and keeps writing the same state.
    val goToHomePageBtFunc = remember(startSoonTabLoadCount) { {startSoonTabLoadCount.value++} }
    val goToSearchFunc = remember(collectedTabTouched, collectedTabLoadCount) { {
        collectedTabTouched.value = true
        collectedTabLoadCount.value++
    } }
    val goToPublishFunc = remember(pastTabTouched, pastTabLoadCount) { {
        pastTabTouched.value = true //只load一次
        pastTabLoadCount.value++ //一直load
    }
    }

    // This list is indexed by page number, so its order must match activityListTabs: page 0 is
    // start soon, 1 is collected and 2 is past. A page outside 0..2 would throw.
    val tabClicks = listOf(goToHomePageBtFunc, goToSearchFunc, goToPublishFunc)

    /**
     * 关联click button 和 swipe 效果
     */

    LaunchedEffect(tabPagerState.value) {
        // snapshotFlow emits the starting page and then each change, so the opening page also
        // counts as a visit. Example: opening on page 0 sets startSoon to 1, giving isFirstLoad
        // true. Moving to page 1 then sets collectedTabTouched and raises its count to 1.
        // Returning to page 1 later raises it to 2, so isFirstLoad becomes false.
        snapshotFlow { tabPagerState.value.currentPage }
            .collect {currentPage -> tabClicks[currentPage]()}
    }


    // Every clicked handler is empty, so tab selection reaches the counters only through the page
    // watcher above.
    val activityListTabs = listOf(
        TabItem(
            title = stringResource(R.string.activity_sub_screen_mine_start_soon),
            clicked = {}
        ) {
            ActivityCardFlow(
                viewModel = viewModel,
                showBottomMenuPopUp = showBottomMenuPopUp,
                setGetYouniActivityFunc = setGetYouniActivityFunc,
                setButtonStatusUpdateFunc = setButtonStatusUpdateFunc,
                lazyPagingItems = startSoonListFlow,
                activityDataSource = viewModel.activityDataSource,
                focusDataSource = viewModel.focusDataSource,
                blackDataSource = viewModel.blackDataSource,
                isFirstLoad = startSoonTabLoadCount.value == 1,
            )
        },
        TabItem(
            title = stringResource(R.string.activity_sub_screen_mine_collected),
            clicked = {}
        ) {
            // Nothing is composed on this page until the tab has been visited once, so the
            // collected list is never drawn before that.
            if (collectedTabTouched.value) {
                ActivityCardFlow(
                    viewModel = viewModel,
                    showBottomMenuPopUp = showBottomMenuPopUp,
                    setGetYouniActivityFunc = setGetYouniActivityFunc,
                    setButtonStatusUpdateFunc = setButtonStatusUpdateFunc,
                    lazyPagingItems = mineCollectedListFlow,
                    activityDataSource = viewModel.activityDataSource,
                    focusDataSource = viewModel.focusDataSource,
                    blackDataSource = viewModel.blackDataSource,
                    isFirstLoad = collectedTabLoadCount.value == 1,
                )
            }
        },
        TabItem(
            title = stringResource(R.string.activity_sub_screen_mine_past),
            clicked = {}
        ) {
            if (pastTabTouched.value) {
                ActivityCardFlow(
                    viewModel = viewModel,
                    showBottomMenuPopUp = showBottomMenuPopUp,
                    setGetYouniActivityFunc = setGetYouniActivityFunc,
                    setButtonStatusUpdateFunc = setButtonStatusUpdateFunc,
                    lazyPagingItems = minePastListFlow,
                    activityDataSource = viewModel.activityDataSource,
                    focusDataSource = viewModel.focusDataSource,
                    blackDataSource = viewModel.blackDataSource,
                    isFirstLoad = pastTabLoadCount.value == 1,
                )
            }
        }
    )

    // Subtraction and addition run left to right, so this is screen height minus the bottom part
    // of the status-bar inset, plus its top part. For example, 800 dp of height, a 24 dp top inset
    // and a 0 dp bottom inset give 824 dp.
    val realScreenHeightDp = LocalConfiguration.current.screenHeightDp.dp -  WindowInsets.statusBars
        .only(WindowInsetsSides.Bottom)
        .asPaddingValues()
        .calculateBottomPadding() +
        WindowInsets.statusBars
            .only(WindowInsetsSides.Top)
            .asPaddingValues()
            .calculateTopPadding()

    // The Scaffold is fixed to realScreenHeightDp. Its pager has one page per tab and draws page n
    // with the screen lambda of activityListTabs[n], passing emptyPageContent.
    Scaffold(
        modifier = modifier.height(realScreenHeightDp),
        scaffoldState = scaffoldState,
        topBar = {
            Column (modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                ActivitySubScreenTopBar(bgResId = R.mipmap.activity_sub_screen_bg_mine_activity, onFinish = onFinish, showRuleHint = false)
                Spacer(modifier = Modifier.height((4.dp)))
                // The tab row gets the same PagerState as the HorizontalPager below, so the
                // selected tab and the shown page follow one shared state. The coroutineScope is
                // passed along with it.
                TabRowCompose(tabs = activityListTabs,
                    pagerState = tabPagerState.value,
                    coroutineScope = coroutineScope,
                    textSize = 12.5.sp,
                    textSelectedSize = 13.5.sp,
                    unselectedColor = baseGreyColor,
                    showIndicator = true
                )
                Spacer(modifier = Modifier.height((4.dp)))
            }
        },
        content = {
            HorizontalPager(
                count =activityListTabs.size,
                state = tabPagerState.value,
            ) { page ->
                activityListTabs[page].screen(ComposableSingletonsMineActivityActivity.emptyPageContent)
            }
        }
    )
}
