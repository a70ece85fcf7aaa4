/*
 * Accepts edited text into currentInfo only when every character the edit inserts passes
 * CharacterUtil.isYCodeAcceptableCharacter. Otherwise the old value stays.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import com.seltevo.youni.util.CharacterUtil

class InfoInputFilter(
    private val currentInfo: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        val newStr: String = CharacterUtil.cut(it, 24)
        val oldValue: String = currentInfo.value
        val oldLen: Int = oldValue.length
        val newLen: Int = newStr.length
        var isValid = true
        // Only characters that differ from the old value are checked, so deletions
        // are never rejected here.
        var start = 0
        while (start < newLen && start < oldLen && newStr[start] == oldValue[start]) {
            start++
        }
        var endNew = newLen
        var endOld = oldLen
        // Trims the common suffix without crossing start. For old "abc" and new "abXc", start is 2
        // and endNew drops to 3, so only 'X' is checked.
        while (endNew > start && endOld > start && newStr[endNew - 1] == oldValue[endOld - 1]) {
            endNew--
            endOld--
        }
        for (j in start until endNew) {
            if (!CharacterUtil.isYCodeAcceptableCharacter(newStr[j])) {
                isValid = false
            }
        }
        // A rejected edit leaves currentInfo unchanged.
        if (isValid) {
            currentInfo.value = newStr
        }
    }
}
