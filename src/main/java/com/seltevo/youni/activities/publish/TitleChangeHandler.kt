/*
 * Title-change callback that stores each new string in the shared title state as is, doing no
 * length check itself.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState

internal class TitleChangeHandler (private val contentTitle: MutableState<String>): (String) -> Unit {
    override fun invoke(it: String) {
        contentTitle.value = it
    }
}
