/*
 * Renders the college search box. Each edit stores the text in the shared search state and asks
 * the view model to reload the colleges that match that substring within the current country and
 * region.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

class CollegeSearchItem(
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val currentCollegeSearch: MutableState<String>,
    private val currentCountry: MutableState<Country?>,
    private val currentRegion: MutableState<Region?>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // A query is sent on every text change, and country and region are read at that moment, so
        // either one is passed as null when it is not selected.
        SearchBox(
            initValue = currentCollegeSearch.value,
            placeholderText = stringResource(id = R.string.search_college_placeholder),
            onValueUpdate = {
                currentCollegeSearch.value = it
                viewModel.queryCollegeList(
                    subStr = it,
                    country = currentCountry.value,
                    region = currentRegion.value
                )
            }
        )
    }
}
