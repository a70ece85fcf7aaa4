/*
 * Shows the country search box as an item of a lazy list, with a localized placeholder. Each edit
 * goes through CountrySearchChangeHandler, so the text state and the country query stay in step.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.SearchBox

class CountrySearchContent(
    private val currentCountrySearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // A new change handler is created at each composition, and the text shown is read from
        // currentCountrySearch.
        SearchBox(
            initValue = currentCountrySearch.value,
            placeholderText = stringResource(
                id = R.string.search_country_placeholder
            ),
            onValueUpdate = CountrySearchChangeHandler(
                viewModel,
                currentCountrySearch
            )
        )
    }
}
