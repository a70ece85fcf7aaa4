/*
 * Click handler for one region row: selects the region, asks the view model for cities using the
 * current city search text and country, then scrolls the pager.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegionTabOnSelected (
    private val currentRegionListState:State<List<Region>>,
    private val index:Int,
    private val viewModel:AccountDetailInfoItemEditorViewModel,
    private val scope:CoroutineScope,
    private val currentRegion: MutableState<Region?>,
    private val currentCitySearch:MutableState<String>,
    private val currentCountry:MutableState<Country?>,
    private val pagerState:PagerState,
):()->Unit{
    override fun invoke() {
        // The selection is stored first so that the city query below receives the newly chosen
        // region.
        currentRegion.value = currentRegionListState.value[index]
        viewModel.queryCityList(
            currentCitySearch.value,
            currentCountry.value,
            currentRegion.value
        )
        // The scroll suspends, so it runs in a coroutine and the click returns at once.
        scope.launch { scrollToCitiesPage(pagerState = pagerState) }
    }
}
