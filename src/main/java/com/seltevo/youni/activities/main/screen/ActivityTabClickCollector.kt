/*
 * Collects tab indices from a flow and runs the click handler stored at each index.
 */
package com.seltevo.youni.activities.main.screen

import kotlinx.coroutines.flow.FlowCollector

class ActivityTabClickCollector(private val activityListClick: List<() -> Unit>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activityListClick[value].invoke()
    }
}
