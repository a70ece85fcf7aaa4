package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region
import kotlinx.coroutines.CoroutineScope

/**
 * Pager tab that shows the region list. All states and the scope are passed unchanged to
 * RegionTabListBuilder, so the list items can read and update the country, region and search
 * selections and move the pager.
 */
@OptIn(ExperimentalPagerApi::class)
class RegionTabContent(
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
        // The list fills the whole tab on a white background. Each recomposition builds a new
        // RegionTabListBuilder from the current states.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            content = RegionTabListBuilder(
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
