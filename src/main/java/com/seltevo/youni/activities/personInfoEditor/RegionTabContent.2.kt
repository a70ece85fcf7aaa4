package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region
import kotlinx.coroutines.CoroutineScope

/**
 * Composable that renders the region tab; the content slot passed as `it` is never called.
 */
internal class RegionTabContent(
    private val currentRegionListState: State<List<Region>>,
    private val currentRegionSearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country>,
    private val currentRegion: MutableState<Region>,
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
            // The search header is the first list item, so it scrolls away with the regions.
            item {
                RegionSearchHeader(
                    currentRegionSearch = currentRegionSearch,
                    viewModel = viewModel,
                    currentCountry = currentCountry
                )
            }
            // Rows are addressed by position only; reading the list state here recomposes the list
            // whenever the region list changes. Each row gets the whole state plus its index.
            items(currentRegionListState.value.size) { index ->
                RegionListItem(
                    currentRegionListState = currentRegionListState,
                    index = index,
                    currentRegion = currentRegion,
                    viewModel = viewModel,
                    currentCountry = currentCountry,
                    scope = scope,
                    currentCitySearch = currentCitySearch,
                    pagerState = pagerState
                )
            }
        }
    }
}
