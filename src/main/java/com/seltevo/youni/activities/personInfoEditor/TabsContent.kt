/*
 * Builds the country-choosing page of a pager as a white lazy list: a search field first, then one
 * tappable row per country in the shared list state. Tapping a row stores that country in the
 * shared selected-country state and asks the view model to query regions with the current region
 * search text. It then starts a coroutine on the given scope that scrolls the pager to the region
 * page.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.base.Country

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements a composable function type that takes composable content, so callers can invoke an
 * instance directly like a lambda.
 */
@OptIn(ExperimentalPagerApi::class)
class TabsContent(
    private val currentCountryListState: State<List<Country>>,
    private val currentCountrySearchState: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountryState: MutableState<Country?>,
    private val scope: CoroutineScope,
    private val currentRegionSearchState: MutableState<String>,
    private val pagerState: PagerState
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(it: @Composable () -> Unit) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(Color.White),
        ) {
            item {
                // The search content object is built and then invoked with this item's scope as
                // its argument.
                CountrySearchContent(currentCountrySearchState, viewModel)(this)
            }
            // The row count comes from the list size, and each row reads its country by index from
            // the same state, so a new list recomposes every row.
            items(currentCountryListState.value.size) { index ->
                EditItemTab(
                    leftComposable = {
                        Text(currentCountryListState.value[index].countryName)
                    }, rightComposable = {
                        if (currentCountryState.value != null &&
                            currentCountryListState.value[index].countryId == currentCountryState.value!!.countryId
                        ) {
                            Image(
                                painterResource(id = R.mipmap.icon_selected),
                                null,
                                Modifier
                                    .width(15.dp)
                                    .height(15.dp))
                        }
                    }, onTabClick = {
                        currentCountryState.value = currentCountryListState.value[index]
                        viewModel.queryRegionList(
                            currentRegionSearchState.value, currentCountryState.value
                        )
                        // Move on to the region page once the country is picked
                        scope.launch {
                            // With the half-second pause, the check mark is shown on the chosen
                            // row before the pager moves to page index 1.
                            delay(500)
                            pagerState.animateScrollToPage(1)
                        }
                    }, showIcon = false)
                // A separator is drawn under each country row, the last one included.
                SepLine(padding = editCommonPadding)
            }
        }
    }
}
