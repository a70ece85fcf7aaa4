/*
 * Reacts to college sub-screen tab indexes emitted by a flow. Index 0 bumps the hottest-tab load
 * counter. Index 1 marks the latest tab as clicked, both in Compose state and on the view model,
 * and bumps its own counter.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class CollegeSubScreenTabClickCollector(
    private val viewModel: HomeScreenViewModel,
    private val hottestTabLoadCount: MutableState<Int>,
    private val latestTabClicked: MutableState<Boolean>,
    private val latestTabLoadCount: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Any other index is ignored. Repeated emissions keep counting, so two emissions of 1
        // raise latestTabLoadCount by 2.
        when (value) {
            // Hottest tab
            0 -> {
                hottestTabLoadCount.value++
            }

            // Latest tab
            1 -> {
                latestTabClicked.value = true
                latestTabLoadCount.value++
                viewModel.collegePageLatestTabClicked = true
            }
        }
    }
}
