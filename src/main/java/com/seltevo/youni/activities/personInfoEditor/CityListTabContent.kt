/*
 * Hosts the city picker as a full-size LazyColumn on a white background. Its content is a
 * CityListScope built from the same six states and view model this class holds, so the search
 * header and the rows read and write one shared set of country, region, city and search values.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

internal class CityListTabContent(
    private val currentCityList: State<List<City>>,
    private val currentCitySearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country?>,
    private val currentRegion: MutableState<Region?>,
    private val currentCity: MutableState<City?>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(c: @Composable () -> Unit) {
        // A new CityListScope is built on each recomposition. Because it only holds references to
        // the state holders, the rows still read the current list and selection.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
            content =
            CityListScope(
                currentCityList,
                currentCitySearch,
                viewModel,
                currentCountry,
                currentRegion,
                currentCity
            ))
    }
}
