/*
 * Builds the region page of a pager-based editor as a lazy column with a search box on top and one
 * row per region in the shared list state. Each row shows the region name and a check icon, and a
 * click runs RegionTabOnSelected, which records the region, queries cities and scrolls the pager.
 * All rows share the same mutable states for search text, country and selected region, so a change
 * made anywhere recomposes every reader. CollegeRegionTabContent takes the same kinds of state but
 * hands the column body to accountDetailTabsContent.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.ExperimentalPagerApi

/**
 * One row of the region list. A new instance is made per index on each composition, so it holds
 * nothing beyond the shared states it is given.
 */
class RegionListItem(
    private val currentRegionListState:State<List<Region>>,
    private val currentRegion: MutableState<Region?>,
    private val viewModel:AccountDetailInfoItemEditorViewModel,
    private val scope:CoroutineScope,
    private val currentCitySearch:MutableState<String>,
    private val currentCountry:MutableState<Country?>,
    private val pagerState:PagerState,
) {
    @Composable
    operator fun invoke(scope:LazyItemScope,index:Int){
        // this.scope below is the CoroutineScope from the constructor; the bare scope parameter is
        // the LazyItemScope, which this row does not use.
        EditItemTab(
            leftComposable = { RegionItemLabel(currentRegionListState = currentRegionListState,index = index)() },
            rightComposable = { RegionSelectedIcon(currentRegionListState = currentRegionListState,
                index = index, currentRegion = currentRegion)() },
            onTabClick = RegionTabOnSelected(
                currentRegionListState = currentRegionListState,
                index=index,viewModel = viewModel,scope = this.scope, currentRegion =currentRegion ,
                currentCitySearch =currentCitySearch,currentCountry = currentCountry,
                pagerState = pagerState),
            showIcon = false
        )
        // A separator with the shared edit padding follows each row, the last one included.
        SepLine(padding = editCommonPadding)
    }
}

internal class RegionTabContent(
    private val currentRegionListState: State<List<Region>>,
    private val currentRegionSearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country?>,
    private val currentRegion: MutableState<Region?>,
    private val scope: CoroutineScope,
    private val currentCitySearch: MutableState<String>,
    private val pagerState: PagerState
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(it: @Composable () -> Unit) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The search box is the first item and scrolls away with the list.
            item {
                RegionSearchBox(
                    currentRegionSearch = currentRegionSearch,
                    viewModel = viewModel,
                    currentCountry = currentCountry
                )(this)
            }
            // The row count is read from the list size here, so new rows appear when the view
            // model updates the list. Indices from items() start at zero for this block, so index
            // 0 is the first region even with the search box above it.
            items(currentRegionListState.value.size) { index ->
                RegionListItem(
                    currentRegionListState = currentRegionListState,
                    currentRegion = currentRegion,
                    viewModel = viewModel,
                    currentCountry = currentCountry,
                    scope = scope,
                    currentCitySearch = currentCitySearch,
                    pagerState = pagerState
                )(this, index)
            }
        }
    }
}

/**
 * Takes the college search text where RegionTabContent takes the city search text; the column body
 * is built by accountDetailTabsContent from these states, passed in this order.
 */
@OptIn(ExperimentalPagerApi::class)
class CollegeRegionTabContent(
    private val currentRegionListState: State<List<Region>>,
    private val currentRegionSearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country?>,
    private val currentRegion: MutableState<Region?>,
    private val scope: CoroutineScope,
    private val currentCollegeSearch: MutableState<String>,
    private val pagerState: PagerState
) : @Composable (@Composable () -> Unit) -> Unit {

    // The passed tab content is not used; the region list is shown instead.
    @Composable
    override fun invoke(content: @Composable () -> Unit) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            content = accountDetailTabsContent(
                currentRegionListState,
                currentRegionSearch,
                viewModel,
                currentCountry,
                currentRegion,
                scope,
                currentCollegeSearch,
                pagerState
            )
        )
    }
}
