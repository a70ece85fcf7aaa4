/*
 * On each search edit, stores the text in the shared search state and then asks the view model for
 * matching countries.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState

internal class CountrySearchChanged(
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCountrySearch: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        currentCountrySearch.value = text
        viewModel.queryCountryList(text)
    }
}
