/*
 * Shows the country picker as a full-size lazy column on a white background, with its contents
 * supplied by a CountryListBuilder. It keeps no state of its own, and the country list, search
 * texts, selection, view model, scope and pager state pass straight to the builder and on to each
 * row.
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
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.base.Country
import kotlinx.coroutines.CoroutineScope

class CountryTabContent(
    private val countryList: State<List<Country>>,
    private val currentCountrySearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country?>,
    private val scope: CoroutineScope,
    private val currentCitySearch: MutableState<String>,
    private val pagerState: PagerState,
) {

    @Composable
    operator fun invoke(it: @Composable () -> Unit) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            content = CountryListBuilder(
                countryList = countryList,
                currentCountrySearch = currentCountrySearch,
                viewModel = viewModel,
                currentCountry = currentCountry,
                scope = scope,
                currentCitySearch = currentCitySearch,
                pagerState = pagerState
            )
        )
    }
}
