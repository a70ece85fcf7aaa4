/*
 * Draws a 15 dp check icon beside a region row only when that row is the selected region.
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
import com.seltevo.youni.core.model.base.Region

class RegionSelectedIcon(
    private val currentRegionListState:State<List<Region>>,
    private val index:Int,
    private val currentRegion: MutableState<Region?>
):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        // Regions are compared by regionId rather than as whole objects; when no region is
        // selected or the ids differ, nothing is drawn and the slot stays empty.
        if (currentRegion.value != null &&
            currentRegionListState.value[index].regionId == currentRegion.value!!.regionId
        ) {
            // With no content description, accessibility services treat the icon as decorative.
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
