/*
 * Shows, as text, the name of the city at a fixed index of an observed city list.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.seltevo.youni.core.model.base.City

internal class CityNameText(
    private val currentCityListState: State<List<City>>,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = currentCityListState.value[index].cityName
        )
    }
}
