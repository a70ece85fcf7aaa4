package com.seltevo.youni.common.compose

import com.seltevo.youni.util.CharacterUtil

// Cuts search input down to 34 characters as counted by CharacterUtil.
internal object SearchBoxLimit : (String) -> String {
    override fun invoke(input: String): String {
        var text = input
        // Input of 34 or fewer counted characters comes back as the same string.
        if (CharacterUtil.count(text) > 34) {
            text = CharacterUtil.cut(text, 34)
        }
        return text
    }
}
