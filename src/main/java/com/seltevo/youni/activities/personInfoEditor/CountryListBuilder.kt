/*
 * Fills a lazy list with a country search field as its first item, followed by one row per country
 * in the current list. It serves as the list's content lambda and forwards the shared selection,
 * search and pager state to every row.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.model.base.Country
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListScope

class CountryListBuilder(
    private val countryList: State<List<Country>>,
    private val currentCountrySearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountry: MutableState<Country?>,
    private val scope: CoroutineScope,
    private val currentCitySearch: MutableState<String>,
    private val pagerState: PagerState,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            CountrySearchContent(
                currentCountrySearch = currentCountrySearch, viewModel = viewModel
            )(this)
        }
        with(listScope) {
            // The row count is read from countryList when the content is built, and list positions
            // sit one past these indexes because of the search item.
            items(count = countryList.value.size) { index ->
                with(
                    CountryItemContent(
                        countryList = countryList,
                        currentCountry = currentCountry,
                        viewModel = viewModel,
                        scope = scope,
                        currentCitySearch = currentCitySearch,
                        pagerState = pagerState
                    )
                ) {
                    // This resolves to CountryItemContent's LazyItemScope extension, since both
                    // receivers are in scope here.
                    invoke(index)
                }
            }
        }

    }
}
