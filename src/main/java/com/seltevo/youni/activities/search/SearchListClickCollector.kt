/*
 * Runs the list action whose position equals each emitted value; values must be valid indexes.
 */
package com.seltevo.youni.activities.search

import kotlinx.coroutines.flow.FlowCollector

internal class SearchListClickCollector(private val searchListClicked: List<() -> Unit>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        searchListClicked[value].invoke()
    }
}
