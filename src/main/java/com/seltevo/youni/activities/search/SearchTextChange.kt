/*
 * Text-change callback storing each new string in the shared search state that the commit
 * callbacks read.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchTextChange(
    private val currentSearch: MutableState<String>,
    ) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(it: String) {
        currentSearch.value = it
    }
}
