/*
 * Works the same as SearchCommitAction: each no-argument call commits the current value of the
 * shared search state.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchCommitClick(
    private val commitSearch: (String) -> Unit,
    private val currentSearch: MutableState<String>,
    ) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        commitSearch(currentSearch.value)
    }
}
