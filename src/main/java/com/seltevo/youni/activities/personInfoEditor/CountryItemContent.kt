/*
 * Renders one country row in a lazy list, with the country name on the left, a selection icon on
 * the right and a separator line beneath. The row's click goes to a CountryClickAction built for
 * the same index, so a tap selects that country, reloads regions and moves the pager, with all
 * state holders passed through unchanged.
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
import kotlinx.coroutines.CoroutineScope

class CountryItemContent(
    private val countryList: State<List<Country>>,
    private val currentCountry: MutableState<Country?>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val scope: CoroutineScope,
    private val currentCitySearch: MutableState<String>,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        EditItemTab(
            leftComposable = {
                CountryNameText(currentCountryList = countryList, index = index)()
            },
            rightComposable = {
                SelectedCountryIcon(
                    countryList = countryList,
                    index = index,
                    currentCountry = currentCountry
                )()
            },
            onTabClick = CountryClickAction(
                countryList = countryList,
                index = index,
                viewModel = viewModel,
                scope = scope,
                currentCountry = currentCountry,
                currentCitySearch = currentCitySearch,
                pagerState = pagerState
            )
        )
        SepLine(padding = editCommonPadding)
    }

}
