/*
 * Supplies a lazy-list item holding a city search box. Each edit stores the typed text and asks
 * the view model to query cities matching it within the currently chosen country and region.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

internal class CitySearchItem(
    private val currentCitySearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country?>,
    private val currentRegion: MutableState<Region?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SearchBox(
            initValue = currentCitySearch.value,
            placeholderText = stringResource(R.string.search_city_placeholder),
            onValueUpdate = {
                currentCitySearch.value = it
                viewModel.queryCityList(
                    subStr = it,
                    country = currentCountry.value,
                    region = currentRegion.value
                )
            },
        )
    }
}
