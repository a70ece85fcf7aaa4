/*
 * Builds the keyword search entry screen with Jetpack Compose: the activity hosts SearchScreen,
 * which shows a top bar with the input, the saved search history and a ranked hot-search list.
 * Every tap that submits a keyword goes through the one commitSearch lambda built in SearchScreen.
 * That lambda opens the result screen with the keyword and the view model's list type, records the
 * keyword in history on the view model's scope, and writes it back into the input state. Clearing
 * history goes through commitHistoryClear, which empties the local list and then persists it. The
 * starting keyword and list type reach the screen as intent extras built by
 * createSearchActivityIntent.
 */
package com.seltevo.youni.activities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.R
import com.seltevo.youni.common.FlowBoxGap
import com.seltevo.youni.common.LabelCustom
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.baseOrangeColor
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.content.ContentSearchStatics
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Keyed on the activity, so one finish() lambda survives recompositions and
                    // SearchScreen receives a stable onFinish.
                    SearchScreen(onFinish = remember(this) {
                        { finish() }
                    }, modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding())
                }
            }
        }
    }
}

/**
 * Shared inset for the history header, the history chip box and the hot-search block, so their
 * edges line up.
 */
private val searchCommonHorizontalPadding = 12.dp

/**
 * Used for both the hot-search counts and the rule note under the list.
 */
private val countColor = Color(0xA0808080)

/**
 * Defaults open the screen with an empty keyword on the Content list type.
 */
fun launchSearchActivity(context: Context, defaultKeyword: String = "", searchListType: SearchListType = SearchListType.Content) {
    val intent = createSearchActivityIntent(context, defaultKeyword, searchListType)
    context.startActivity(intent)
}

/**
 * Both extras are always put, so an empty keyword is still passed as an extra rather than left
 * out.
 */
fun createSearchActivityIntent(
    context: Context,
    defaultKeyword: String,
    searchListType: SearchListType
): Intent {
    return Intent(context, SearchActivity::class.java).putExtra(
        KEY_SEARCH_KEYWORD,
        defaultKeyword
    ).putExtra(KEY_SEARCH_LIST_TYPE, searchListType)
}

/**
 * Owns the screen's UI state and the two callbacks that every child uses to search or clear
 * history; the child composables only render and invoke them.
 */
@Composable
fun SearchScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = viewModel()
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // Seeded once from viewModel.defaultKeyword; the state holder itself is handed to
    // TopAppBarContent so the bar can both read and change the text.
    val currentSearchState = remember { mutableStateOf(viewModel.defaultKeyword) }
    var currentSearch by currentSearchState
    // Copied into local state so adding or clearing history redraws at once; because remember runs
    // only on first composition, later changes to viewModel.searchHistoryList reach the UI only
    // through this state.
    val currentHistoryListState = remember { mutableStateOf(viewModel.searchHistoryList) }
    var currentHistoryList by currentHistoryListState
    // Blank or whitespace-only input such as "   " does nothing; otherwise the result screen opens
    // first and the history write runs asynchronously on viewModelScope, so it is not cancelled
    // when this composable leaves.
    val commitSearch = { keyWord: String ->
        if (keyWord.isNotBlank()) {
            launchSearchResultActivity(context, keyWord, viewModel.searchListType)
            viewModel.viewModelScope.launch {
                addSearchHistory(keyWord, viewModel, currentHistoryListState)
            }
            // Puts the submitted keyword into the input, so tapping a history or hot item also
            // fills the search box.
            currentSearch = keyWord
        }
        Unit
    }
    // The local list is emptied before saving, so the saved value is the same empty list the UI
    // now shows.
    val commitHistoryClear = {
        currentHistoryList = emptyList()
        viewModel.saveSearchHistoryList(currentHistoryList)
        Unit
    }
    Scaffold(modifier = modifier,
             scaffoldState = scaffoldState,
             topBar = {
                 Column(
                     modifier = Modifier.fillMaxWidth(),
                     verticalArrangement = Arrangement.Top,
                     horizontalAlignment = Alignment.CenterHorizontally
                 ) {
                     TopAppBar(modifier = Modifier.height(42.dp),
                               backgroundColor = Color.White,
                               elevation = 0.dp) {
                         TopAppBarContent(commitSearch, currentSearchState, onFinish)
                     }
                 }
             },
             content = {
                 Column(modifier = Modifier
                     .fillMaxWidth()
                     .verticalScroll(rememberScrollState())) {
                     // History sits above the hot list inside one vertically scrolling column.
                     SearchHistory(currentHistoryList, commitSearch, commitHistoryClear)
                     HotSearch(commitSearch, viewModel)
                 }
             })
}

/**
 * Renders a title row with a clear icon, then the entries as wrapping chips inside LabelCustom.
 */
@Composable
fun SearchHistory(
    historyList: List<String>,
    commitSearch: (String) -> Unit,
    commitHistoryClear: () -> Unit
) {
    val spacing = 8.dp
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(6.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(searchCommonHorizontalPadding))
            Text(
                text = stringResource(id = R.string.search_history),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.weight(1f))
            // The clear icon only appears when there is something to clear.
            if (historyList.isNotEmpty()) {
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.mipmap.search_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = commitHistoryClear
                        )
                )
            }
            Spacer(modifier = Modifier.width(searchCommonHorizontalPadding))
            // Adds 4dp to the usual inset, so the icon sits 16dp from the right edge.
            Spacer(modifier = Modifier.width(4.dp))
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = searchCommonHorizontalPadding, vertical = 6.dp
                ), contentAlignment = Alignment.TopStart
        ) {
            LabelCustom(
                flowBoxGap = FlowBoxGap(0.dp, spacing / 2, spacing, spacing / 2)
            ) {
                // Reversed so the last element of the stored list is drawn first.
                historyList.reversed().map {
                    SearchHistoryItem(it, commitSearch)
                }
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
    }
}

/**
 * A bordered chip; tapping it submits the same text again through commitSearch, which also records
 * it in history again.
 */
@Composable
fun SearchHistoryItem(
    text: String, commitSearch: (String) -> Unit
) {
    val textSize = 13.sp
    val height = 26.dp
    val borderColor = Color(0x80808080)
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .height(height)
            .border(1.dp, borderColor, RoundedCornerShape(5.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                commitSearch(text)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 7.5.dp),
            color = Color.Black,
            fontSize = textSize
        )
    }
}

/**
 * Collects hotSearchStatic as state and draws nothing while the list is empty.
 */
@Composable
fun HotSearch(commitSearch: (String) -> Unit, viewModel: SearchViewModel) {
    val hotSearch by viewModel.hotSearchStatic.collectAsState()
    if (hotSearch.isNotEmpty()) {
        val maxSize = LocalConfiguration.current.screenWidthDp.dp
        val width = (maxSize - searchCommonHorizontalPadding * 2)
        // Row height scales with screen width: on a 360dp screen, width is 336dp, 336 / 798 * 1155
        // ≈ 486.3dp, and dividing by 11.5 gives about 42.3dp.
        val itemHeight = width / 798 * 1155 / 11.5f
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = searchCommonHorizontalPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                // Drawn first in the Box, so the Column below is laid over this image.
                Image(
                    painter = painterResource(id = R.mipmap.search_hot_border),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // Shows at most ten entries: 15 items give 10 rows, 4 items give 4.
                val maxDisplay = if (hotSearch.size > 10) {
                    10
                } else {
                    hotSearch.size
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(itemHeight * 1.1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(20.dp))
                        Image(
                            painter = painterResource(id = R.mipmap.search_hot_icon),
                            contentDescription = null,
                            modifier = Modifier.height(itemHeight),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = stringResource(id = R.string.search_hot_list),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    for (i in 0 until maxDisplay) {
                        // Ranks shown to the user start at 1, while the list is indexed from 0.
                        HotSearchItem(i + 1, hotSearch[i], itemHeight, commitSearch)
                    }
                    Spacer(modifier = Modifier.height(itemHeight * 0.4f + 4.dp))
                    Text(
                        text = stringResource(id = R.string.search_hot_list_rule),
                        color = countColor,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(itemHeight))
                }
            }
        }
    }
}

/**
 * One clickable ranked row: rank, keyword (possibly shortened), then its count pushed to the right
 * edge.
 */
@Composable
fun HotSearchItem(
    index: Int,
    contentSearchStatics: ContentSearchStatics,
    height: Dp,
    commitSearch: (String) -> Unit
) {
    // Ranks 1 to 3 use the orange color; rank 4 and beyond use grey.
    val textColor = if (index > 3) {
        baseGreyColor
    } else {
        baseOrangeColor
    }
    var keyWord = contentSearchStatics.keyWord
    // A keyword measuring 26 or more by CharacterUtil.count is cut to 22 and gets "..." appended;
    // one measuring 25 is shown whole.
    if (CharacterUtil.count(keyWord) >= 26) {
        keyWord = CharacterUtil.cut(keyWord, 22) + "..."
    }
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Submits the full keyword from the model, not the shortened text on screen.
                commitSearch(contentSearchStatics.keyWord)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        // A fixed 24dp, right-aligned slot keeps one- and two-digit ranks (1 to 10) aligned on
        // their last digit.
        Box(
            modifier = Modifier.width(24.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(
                text = index.toString(),
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = keyWord,
            color = Color.Black,
            fontSize = 14.5.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = contentSearchStatics.count.toString(),
            color = countColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.width(18.dp))
    }
}
