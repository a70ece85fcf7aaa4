/*
 * Stores the new search text in currentCountrySearch first, then asks the view model to query
 * countries for that same text.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState

class CountrySearchChangeHandler(
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountrySearch: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        currentCountrySearch.value = it
        viewModel.queryCountryList(it)
    }
}
