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
        // Only characters beyond the old length are checked, so deletions and same-length edits
        // are never rejected here.
        if (newLen > oldLen) {
            for (j in oldLen until newLen) {
                if (!CharacterUtil.isYCodeAcceptableCharacter(newStr[j])) {
                    isValid = false
                }
            }
        }
        // One rejected character drops the whole edit and leaves currentInfo unchanged.
        if (isValid) {
            currentInfo.value = newStr
        }
    }
}
