/*
 * Draws a 15 dp selected icon on a country row when that row's country has the same countryId as
 * the current selection. It draws nothing when the IDs differ or when no country is selected.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.seltevo.youni.R
import com.seltevo.youni.core.model.base.Country

class SelectedCountryIcon(
    private val countryList: State<List<Country>>,
    private val index: Int,
    private val currentCountry: MutableState<Country?>,
) {
    @Composable
    operator fun invoke() {
        // The null check runs first so the !! below cannot throw, and index must lie within
        // countryList's current size.
        if (currentCountry.value != null
            && countryList.value[index].countryId == currentCountry.value!!.countryId
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_selected),
                contentDescription = null,
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
            )
        }
    }
}
