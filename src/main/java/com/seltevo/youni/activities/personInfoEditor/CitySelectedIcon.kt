/*
 * Draws a 15 dp selection mark for a city list entry only when that entry has the same city id as
 * the currently selected city; otherwise it draws nothing.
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
import com.seltevo.youni.core.model.base.City

internal class CitySelectedIcon(
    private val currentCityListState: State<List<City>>,
    private val index: Int,
    private val currentCity: MutableState<City?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null check runs first, so the forced unwrap is never reached with no selection. Ids
        // are compared rather than whole objects, so an equal city from a fresh query still shows
        // as selected.
        if (currentCity.value != null && currentCityListState.value[index].cityId == currentCity.value!!.cityId) {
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
