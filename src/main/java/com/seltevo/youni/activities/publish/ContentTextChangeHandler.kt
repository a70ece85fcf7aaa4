/*
 * Text-change callback that writes each new input string straight into the shared content state,
 * with no filtering or trimming.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState

internal class ContentTextChangeHandler(private val contentText: MutableState<String>) : (String) -> Unit{
    override fun invoke(it: String) {
        contentText.value = it
    }
}
