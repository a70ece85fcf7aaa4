/*
 * Handles a tap on one country row: it stores that country as the current selection, asks the view
 * model for regions matching the current city search within it, then scrolls the pager forward.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.base.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CountryClickAction(
    private val countryList: State<List<Country>>,
    private val index: Int,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val scope: CoroutineScope,
    private val currentCountry: MutableState<Country?>,
    private val currentCitySearch: MutableState<String>,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        // The country is looked up by index at tap time, and setting it first makes the query
        // below use the new selection.
        currentCountry.value = countryList.value[index]
        viewModel.queryRegionList(currentCitySearch.value, currentCountry.value)
        scope.launch {
            scrollPagerToPageOne(pagerState)
        }
    }
}
