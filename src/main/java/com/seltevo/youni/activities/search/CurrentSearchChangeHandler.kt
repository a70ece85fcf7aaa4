/*
 * Writes each new search text into the shared search state, replacing the previous value.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.MutableState

internal class CurrentSearchChangeHandler(private val currentSearch: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        currentSearch.value = text
    }
}
