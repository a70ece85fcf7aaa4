/*
 * Renders the college picker tab as one full-size, white lazy list: a search row first, then one
 * row per college in the current list state. The search row receives the view model with the
 * search, country and region states. Each college row receives the selected-college state and the
 * list state.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

internal class CollegeListTabContent(
    private val currentCollegeListState: State<List<College>>,
    private val currentCollegeSearchState: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountryState: MutableState<Country?>,
    private val currentRegionState: MutableState<Region?>,
    private val currentCollegeState: MutableState<College?>
) {
    // The tab slot passed in by the pager is not rendered; this tab draws its own list.
    @Composable
    operator fun invoke(tab: @Composable () -> Unit) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            content = {
                item {
                    // The search row is always the first item, so college rows sit one position
                    // lower in the list but still get their own 0-based index.
                    CollegeSearchItem(viewModel, currentCollegeSearchState, currentCountryState, currentRegionState)(this)
                }

                items(currentCollegeListState.value.size) { index: Int ->
                    CollegeItemContent(currentCollegeState, currentCollegeListState)(this, index)
                }
            })
    }
}
