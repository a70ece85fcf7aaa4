/*
 * Click action that makes the city at a fixed index of the current list the selected city.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.seltevo.youni.core.model.base.City

internal class SelectCityAction(
    private val currentCityListState: State<List<City>>,
    private val index: Int,
    private val currentCity: MutableState<City?>
) : () -> Unit {
    override fun invoke() {
        // The list is read at click time, so it picks whatever entry sits at that index then.
        currentCity.value = currentCityListState.value[index]
    }
}
