package com.seltevo.youni.core.model.account

/**
 * Width in which characters from the blocks isChinese lists count 2 and all others count 1. For
 * example, "ab中" gives 4. Null or empty gives 0.
 */
private fun count(str: String?): Int {
    if (str == null || str == "") return 0
    var iLen = 0
    for (i in 0 until str.length) {
        val ch = str[i]
        var bChinese =
            'A' <= ch && ch < '[' || 'a' <= ch && ch < '{'
        bChinese = bChinese || '0' <= ch && ch < ':'
        bChinese = bChinese || ch == ' '
        bChinese = bChinese || !isChinese(ch)
        if (bChinese) { // 1字节
            iLen += 1
        } else { // 2字节
            iLen += 2
        }
    }
    return iLen
}

private fun isChinese(c: Char): Boolean {
    val ub = Character.UnicodeBlock.of(c)
    return (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
            || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
            || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
            || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
            || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
            || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
            || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION)
}
