/*
 * Stores each text edit into the shared info state after passing it through CharacterUtil.cut with
 * a limit of 24.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState

import com.seltevo.youni.util.CharacterUtil

internal class CurrentInfoInputHandler(
    private val currentInfoState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        currentInfoState.value = CharacterUtil.cut(text, 24)
    }
}
