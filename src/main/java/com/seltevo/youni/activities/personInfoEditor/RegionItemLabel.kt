/*
 * Shows the name of the region at a fixed index in the shared list state, re-read on every
 * composition so list updates show.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.seltevo.youni.core.model.base.Region

class RegionItemLabel(
    private val currentRegionListState:State<List<Region>>,
    private val index:Int
):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        Text(text = currentRegionListState.value[index].regionName)
    }
}
