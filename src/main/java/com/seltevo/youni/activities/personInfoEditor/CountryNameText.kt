/*
 * Shows the countryName of the country at index in the shared country list.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.seltevo.youni.core.model.base.Country

internal class CountryNameText(
    private val currentCountryList: State<List<Country>>,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The index must fall inside the list's current value, or the lookup throws.
        Text(text = currentCountryList.value[index].countryName)
    }
}
