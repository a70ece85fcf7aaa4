/*
 * Builds the intent that opens the focus list activity and the Compose screen it shows, which
 * reads the account, list type and self flag from FocusListViewModel to choose its title, search
 * box, tab and body. For Focus and Focused lists, a paged flow keyed on the search text feeds
 * SwipeRefreshContentWithEffect with account rows. For the Label list, the collected label
 * StateFlow feeds a LazyColumn inside SwipeRefresh. Opening a label's detail page goes through a
 * result launcher, and the returned name and collected flag reach that row's local state through a
 * map of setters that the rows fill as they compose.
 */
package com.seltevo.youni.activities.focusList

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.activities.labelDetail.launchLabelDetailActivity
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.EmptyBox
import com.seltevo.youni.common.compose.LabelStaticsItem
import com.seltevo.youni.common.compose.ListAccountItem
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.widget.sleepTime

/**
 * Extra key under which createFocusListActivityIntent stores the account; it sits beside
 * KEY_FOCUS_LIST_TYPE, which holds the list type.
 */
const val KEY_FOCUS_LIST_ACCOUNT: String = "KEY_FOCUS_LIST_ACCOUNT"
const val KEY_FOCUS_LIST_TYPE: String = "KEY_FOCUS_LIST_TYPE"

fun launchFocusListActivity(context: Context, account: Account?, focusListType: FocusListType) {
    context.startActivity(createFocusListActivityIntent(context, account, focusListType))
}

fun createFocusListActivityIntent(
    context: Context, account: Account?, focusListType: FocusListType
): Intent {
    // The account may be null and is put under its key as given; the list type goes alongside so
    // the screen can pick its layout.
    return Intent(context, FocusListActivity::class.java).apply {
        putExtra(KEY_FOCUS_LIST_ACCOUNT, account)
        putExtra(KEY_FOCUS_LIST_TYPE, focusListType)
    }
}

@Composable
fun FocusListScreen(onFinish: () -> Unit, modifier: Modifier = Modifier, model: FocusListViewModel = viewModel()) {
    val state = rememberScaffoldState()
    val context = LocalContext.current
    // Holds the search text across recompositions; it starts empty and each SearchBox change
    // replaces it.
    var currentFocusSearch by remember {
        mutableStateOf("")
    }
    // Keying remember on the model and the search text means a new paging flow is requested only
    // when one of them changes; typing "a" then "ab" yields two flows, while other recompositions
    // reuse the current one.
    val flow = remember(model, currentFocusSearch) { model.getFocusListFlow(currentFocusSearch) }.collectAsLazyPagingItems()
    // Collected for every list type, though only the Label branch below reads it.
    val collectedLabelList by model.collectedLabelList.collectAsState()
    Scaffold(modifier = modifier, scaffoldState = state, topBar = {
        val searchPlaceholder = if (model.focusListType == FocusListType.Focused) {
            com.seltevo.youni.R.string.focus_list_ac_my_focused_search_placeholder
        } else {
            com.seltevo.youni.R.string.focus_list_ac_my_focus_search_placeholder
        }
        var headerTitle = if (model.isSelf && model.focusListType == FocusListType.Focused) {
            com.seltevo.youni.R.string.focus_list_ac_my_focused
        } else {
            com.seltevo.youni.R.string.focus_list_ac_my_focus
        }
        if (!model.isSelf && model.focusListType == FocusListType.Focus) {
            headerTitle = com.seltevo.youni.R.string.focus_list_ac_other_focus
        }
        if (!model.isSelf && model.focusListType == FocusListType.Focused) {
            headerTitle = com.seltevo.youni.R.string.focus_list_ac_other_focused
        }
        if (model.focusListType == FocusListType.Label) {
            headerTitle = com.seltevo.youni.R.string.focus_list_ac_collected_labels
        }
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // header
            AppBar(
                title = stringResource(headerTitle), onRightClick = {}, leftIcon = Icons.Default.ArrowBackIos, onLeftClick = {
                    onFinish()
                })
            // 搜索栏
            if (model.isSelf && (model.focusListType == FocusListType.Focus || model.focusListType == FocusListType.Focused)) {
                // Shown only for the own account's Focus or Focused list; the lambda stores the
                // text, which re-keys the flow above, and returns the same string.
                SearchBox(initValue = currentFocusSearch, placeholderText = stringResource(id = searchPlaceholder), onValueChange = {
                    currentFocusSearch = it
                    it
                })
            }
            // 收藏的标签
            if (model.focusListType == FocusListType.Focus) {
                // Top padding is 0dp for the own account, where the search box already sits above,
                // and 8dp otherwise; the tab opens a Label list for the same account.
                Box(modifier = Modifier
                    .background(baseCardFlowBackgroundColor)
                    .padding(start = 8.dp, end = 8.dp, top = if (model.isSelf) {
                        0.dp
                    } else {
                        8.dp
                    }, bottom = 8.dp), contentAlignment = Alignment.Center) {
                    // Each tap starts a new focus list activity of type Label, so that list stacks
                    // on top of this screen.
                    EditItemTab(leftComposable = FocusListActivityComposableSingletons.collectedLabelsTabLeft,
                        rightComposable = FocusListActivityComposableSingletons.collectedLabelsTabRight, onTabClick = {
                        launchFocusListActivity(context, model.account, FocusListType.Label)
                    }, tabPadding = PaddingValues(start = 14.dp, top = 8.dp, bottom = 8.dp),
                        showIcon = true, modifier = Modifier.background(Color.White)
                    )
                }
            } else if (model.focusListType == FocusListType.Label) {
                // 间隔
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(baseCardFlowBackgroundColor), contentAlignment = Alignment.TopStart
                ) {
                }
            }
        }
    }, content = {
        if (model.focusListType == FocusListType.Focus || model.focusListType == FocusListType.Focused) {
            // Focus and Focused lists show paged account rows with swipe refresh, or an EmptyBox
            // whose text depends on the list type.
            SwipeRefreshContentWithEffect(model, flow, emptyCompose = {
                EmptyBox(
                    com.seltevo.youni.R.mipmap.empty_activity_activity,
                    if (model.focusListType == FocusListType.Focused) {
                        com.seltevo.youni.R.string.empty_focused_flow
                    } else {
                        com.seltevo.youni.R.string.empty_focus_flow
                    }
                )
            }, usingSwipeRefresh = true) { _, data ->
                ListAccountItem(model, model.focusDataSource, model.blackDataSource, data) {
                    // A row tap opens the person page for that row's account.
                    launchPersonActivity(context, data.account)
                }
                // 底部间隔
                SepLine(
                    padding = editCommonPadding
                )
            }
        } else {
            // The refresh indicator starts hidden and is driven only by the onRefresh handler
            // below.
            val swipeState = rememberSwipeRefreshState(false)
            // Maps a label name to a setter for that row's collected flag; the rows below fill it
            // while composing, and the result handler reads it.
            val labelCollectStatusChangeFuncList: MutableMap<String, (Boolean) -> Unit> = mutableMapOf()
            // Only an OK result that carries data is used: the label name and collected flag
            // (false if absent) are read, and the matching row's setter is called; a name with no
            // registered row is ignored.
            val labelDetailLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    it.data?.let { result ->
                        val labelName = result.getStringExtra("KEY_LABEL_NAME")
                        val labelCollected = result.getBooleanExtra("KEY_LABEL_COLLECTED", false)
                        val action = labelCollectStatusChangeFuncList[labelName]
                        action?.invoke(labelCollected)
                    }
                }
            }
            SwipeRefresh(state = swipeState, onRefresh = {
                swipeState.isRefreshing = true
                model.queryCollectedLabelList()
                sleepTime(model, 1000) {
                    swipeState.isRefreshing = false
                }
            }, swipeEnabled = true) {
                // An empty collected list shows the empty-label box instead of the LazyColumn.
                if (collectedLabelList.isEmpty()) {
                    EmptyBox(
                        com.seltevo.youni.R.mipmap.empty_activity_activity, com.seltevo.youni.R.string.empty_label_flow
                    )
                } else {
                    LazyColumn(Modifier
                        .fillMaxSize()
                        .background(Color.White)) {
                        // Rows are keyed by label name, so each row's remembered flag follows its
                        // label when the order changes; LazyColumn rejects duplicate keys, so two
                        // labels with the same name would fail.
                        items(collectedLabelList.size, key = {
                            collectedLabelList[it].labelName
                        }) { index ->
                            // 映射标签收藏状态
                            val labelName = collectedLabelList[index].labelName
                            // Every row starts as collected, since this list holds collected
                            // labels; the flag lives per key until the row leaves composition.
                            var labelCollect by remember {
                                mutableStateOf(true)
                            }
                            // Registered again on each composition, so the map always points at
                            // the current row's setter.
                            labelCollectStatusChangeFuncList[labelName] = {
                                labelCollect = it
                            }
                            // The item reads the flag through the getter lambda and writes it
                            // through the setter, so its own toggles and results from the detail
                            // page share one state.
                            LabelStaticsItem(collectedLabelList[index], {
                                labelCollect
                            }, model, {
                                labelCollect = it
                            }) {
                                // Launching through labelDetailLauncher is what sends the detail
                                // page's result back to the handler above.
                                launchLabelDetailActivity(context, labelName, labelDetailLauncher)
                            }
                            // 底部间隔
                            SepLine(
                                padding = editCommonPadding
                            )
                        }
                    }
                }
            }
        } })
}
