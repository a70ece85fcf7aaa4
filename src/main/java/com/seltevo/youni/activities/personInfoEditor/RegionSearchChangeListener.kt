/*
 * Handles region search edits: stores the new text in the shared search state, then passes that
 * text and the current country, possibly null, to the view model's region query.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState

import com.seltevo.youni.core.model.base.Country

class RegionSearchChangeListener(
    private val viewModel:AccountDetailInfoItemEditorViewModel,
    private val currentRegionSearch:MutableState<String>,
    private val currentCountry:MutableState<Country?>,
):(String)->Unit{
    override fun invoke(it:String){
            currentRegionSearch.value = it
            viewModel.queryRegionList(
                it,
                currentCountry.value
            )
        }
}
