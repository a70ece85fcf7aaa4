/*
 * Writes each new text value straight into currentInfo, with no filtering.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState

class InfoChangeHandler(
    private val currentInfo: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        currentInfo.value = it
    }
}
