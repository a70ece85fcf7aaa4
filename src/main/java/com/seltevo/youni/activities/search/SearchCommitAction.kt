/*
 * Zero-argument callback that passes the search text held in shared state, read when invoked, to
 * commitSearch.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchCommitAction(
    private val commitSearch: (String) -> Unit,
    private val currentSearch: MutableState<String>,
    ) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        commitSearch(currentSearch.value)
    }
}
