/*
 * Draws the country search field, seeded with the current search text and a placeholder taken from
 * string resources. Each edit goes to CountrySearchChanged, which updates the shared search state
 * and the view model query.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.seltevo.youni.R
import com.seltevo.youni.common.compose.SearchBox

private class CountrySearchBox(
    private val currentCountrySearch: MutableState<String>,
    private val viewModel: AccountDetailInfoItemEditorViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SearchBox(
            initValue = currentCountrySearch.value,
            placeholderText = stringResource(id = R.string.search_country_placeholder),
            onValueUpdate = CountrySearchChanged(viewModel, currentCountrySearch),
        )
    }
}
