/*
 * Handles home tab index emissions. Each index is first mapped to a HomeScreenSubScreen entry,
 * which is stored on the view model. Then tab 0 (focus) starts the swipe refresh if the stored
 * need-refresh flag is set. Tab 2 (college) marks the college page as selected in both Compose
 * state and the view model.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.local.SpUtilsMMKV
import kotlinx.coroutines.flow.FlowCollector

class HomeScreenTabCollector(
    private val viewModel: HomeScreenViewModel,
    private val focusListSwipeRefresh: () -> Unit,
    private val collegePageSelected: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // value must be within entries; for example, 2 selects the third entry.
        viewModel.curSubScreen = HomeScreenViewModel.HomeScreenSubScreen.entries[value]
        when (value) {
            // Focus page
            0 -> {
                val ifRefresh =
                    SpUtilsMMKV.getBoolean("FOCUS_CONTENT_LIST_NEED_REFRESH") ?: false
                if (ifRefresh) {
                    focusListSwipeRefresh()
                }
            }

            // College page
            2 -> {
                // The selection is only ever set to true here and is never cleared.
                collegePageSelected.value = true
                viewModel.collegePageSelected = true
            }
        }
    }
}
