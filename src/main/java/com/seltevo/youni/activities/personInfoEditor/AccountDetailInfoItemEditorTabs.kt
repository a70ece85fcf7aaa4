/*
 * Builds the body of a lazy list for picking a region: a search box followed by one tappable row
 * per region in the current list state. Typing stores the text and asks the view model to requery
 * regions for the current country. Tapping a row stores that region and requeries colleges using
 * the saved college search text, country and the new region. It then animates the pager forward.
 * All selection and search state lives in the MutableState holders passed in, so the caller and
 * other pages see the same values.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
internal fun accountDetailTabsContent(
    currentRegionListState: State<List<Region>>,
    currentRegionSearch: MutableState<String>,
    viewModel: AccountDetailInfoItemEditorViewModel,
    currentCountry: MutableState<Country?>,
    currentRegion: MutableState<Region?>,
    scope: CoroutineScope,
    currentCollegeSearch: MutableState<String>,
    pagerState: PagerState,
): LazyListScope.() -> Unit {
    // The list content is returned as a LazyListScope lambda rather than emitted here, so the
    // caller supplies it to its own lazy list.
    return {
        item {
            SearchBox(
                initValue = currentRegionSearch.value,
                placeholderText = stringResource(id = R.string.search_region_placeholder),
                onValueUpdate = {
                    currentRegionSearch.value = it
                    viewModel.queryRegionList(it, currentCountry.value)
                }
            )
        }
        // The row count comes from the region list state's value when the list content is built,
        // and each row reads its region by index.
        items(currentRegionListState.value.size) { i ->
            EditItemTab(
                leftComposable = {
                    Text(
                        text = currentRegionListState.value[i].regionName
                    )
                },
                rightComposable = {
                    if (currentRegion.value != null) {
                        // Rows are matched by regionId rather than by object equality, so a row
                        // from a freshly queried list still shows the check mark for the stored
                        // region.
                        if (currentRegionListState.value[i].regionId == currentRegion.value!!.regionId) {
                            Image(
                                painter = painterResource(id = R.mipmap.icon_selected),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(15.dp)
                                    .height(15.dp),
                            )
                        }
                    }
                },
                onTabClick = {
                    currentRegion.value = currentRegionListState.value[i]
                    viewModel.queryCollegeList(
                        currentCollegeSearch.value,
                        currentCountry.value,
                        currentRegion.value
                    )
                    // Move on to the college page once a region is picked
                    scope.launch {
                        // The scroll begins 500 ms after the tap, on the given coroutine scope, so
                        // the click handler itself returns at once.
                        delay(500)
                        // Page indexes are zero-based, so page 2 is the pager's third page.
                        pagerState.animateScrollToPage(
                            page = 2,
                        )
                    }
                },
                showIcon = false,
            )
            // A separator follows every row, including the last one.
            SepLine(padding = editCommonPadding)
        }
    }
}
