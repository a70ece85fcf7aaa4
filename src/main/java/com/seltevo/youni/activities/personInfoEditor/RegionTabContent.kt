package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.accompanist.pager.PagerState
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

import kotlinx.coroutines.CoroutineScope

class RegionTabContent(
    private val currentRegionListState:State<List<Region>>,
    private val currentRegion: MutableState<Region?>,
    private val viewModel:AccountDetailInfoItemEditorViewModel,
    private val scope:CoroutineScope,
    private val currentCitySearch:MutableState<String>,
    private val currentCountry:MutableState<Country>,
    private val pagerState:PagerState,
) {
    @Composable
    operator fun invoke(scope:LazyItemScope,index:Int){
        // The scope parameter is the LazyItemScope and hides the CoroutineScope property. So
        // this.scope must be passed to RegionTabOnSelected. Plain scope would be the wrong type.
        // Label, icon and handler all take the same index into currentRegionListState. Each must
        // stay within the current list size.
        EditItemTab(
            label = RegionItemLabel(currentRegionListState = currentRegionListState,index = index),
            itemIcon = RegionSelectedIcon(currentRegionListState = currentRegionListState,
                index = index, currentRegion = currentRegion),
            onTabSelected = RegionTabOnSelected(
                currentRegionListState = currentRegionListState,
                index=index,viewModel = viewModel,scope = this.scope, currentRegion =currentRegion ,
                currentCitySearch =currentCitySearch,currentCountry = currentCountry,
                pagerState = pagerState),
            showArrow = false
        )
        SepLine(horizontalPadding = editCommonPadding)
    }
}
