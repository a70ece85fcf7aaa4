/*
 * Keyboard-action callback with one parameter, matching a KeyboardActionScope argument, that
 * ignores the scope and commits the current search text to commitSearch.
 */
package com.seltevo.youni.activities.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchKeyboardAction(
    private val commitSearch: (String) -> Unit,
    private val currentSearch: MutableState<String>,
    ) : Lambda<Unit>(1), (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        commitSearch(currentSearch.value)
    }
}
