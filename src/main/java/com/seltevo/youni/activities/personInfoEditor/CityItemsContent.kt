/*
 * Renders one city row of the picker list: a tab with the city name on the left and a selection
 * icon on the right, followed by a separator line. The city list and selected-city states are
 * shared with the other row parts.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.base.City

internal class CityItemsContent(
    private val currentCity: MutableState<City?>,
    private val currentCityList: State<List<City>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        EditItemTab(
            leftComposable = { CityNameText(currentCityList, index)() },
            rightComposable = { CitySelectedIcon(currentCityList, index, currentCity)() },
            onTabClick = remember(currentCity, currentCityList, index) {
                SelectCityAction(currentCityList, index, currentCity)
            },
            showIcon = false)
        SepLine(padding = editCommonPadding)
    }
}
