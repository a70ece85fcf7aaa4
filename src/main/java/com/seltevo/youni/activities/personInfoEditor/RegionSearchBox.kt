/*
 * Draws a region search field inside a lazy list item, seeded with the current search text and a
 * localized placeholder. Each edit goes to a RegionSearchChangeListener built from the same search
 * state, view model and country state, so the field's text and the region query stay in step.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.seltevo.youni.R
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.core.model.base.Country

class RegionSearchBox(
    private val currentRegionSearch:MutableState<String>,
    private val viewModel:AccountDetailInfoItemEditorViewModel,
    private val currentCountry:MutableState<Country?>,
) {
    @Composable
    operator fun invoke(scope:LazyItemScope){
        SearchBox(
            initValue = currentRegionSearch.value,
            placeholderText = stringResource(id = R.string.search_region_placeholder),
            onValueUpdate = RegionSearchChangeListener(
                viewModel = viewModel,
                currentRegionSearch = currentRegionSearch,
                currentCountry = currentCountry
            )
        )
    }
}
