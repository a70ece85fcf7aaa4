/*
 * Reacts to edits in the region search field by storing the new text and requesting matching
 * regions for the current country, which may be null.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.base.Country

class RegionSearchChangeHandler(
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val regionSearch: MutableState<String>,
    private val currentCountry: MutableState<Country?>,
) : (String) -> Unit {
    override fun invoke(query: String) {
        regionSearch.value = query
        viewModel.queryRegionList(query, currentCountry.value)
    }
}
