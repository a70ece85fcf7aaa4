/*
 * Fills the city picker's lazy list: first a single search item that sees the country and region
 * states, then one CityItemsContent row per city. All items share the same state holders and view
 * model passed in here.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

internal class CityListScope(
    private val currentCityList: State<List<City>>,
    private val currentCitySearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country?>,
    private val currentRegion: MutableState<Region?>,
    private val currentCity: MutableState<City?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = { CitySearchItem(
            currentCitySearch,
            viewModel,
            currentCountry,
            currentRegion
        )(this) })
        // The row count is read from the list's current value when this runs. Each index n from 0
        // to size-1 becomes one row built by CityItemsContent, with the LazyItemScope passed as
        // this. For example, three cities give rows 0, 1 and 2 below the search item.
        scope.items(
            currentCityList.value.size,
            itemContent = { CityItemsContent(
                currentCity,
                currentCityList
            )(this, it) }
        )
    }
}
