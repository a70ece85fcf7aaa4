package com.seltevo.youni.util

/**
 * 按显示宽度数字符：中文等宽字符算 2，其余算 1。
 */
object CharacterUtil {
    /**
     * Width in which characters from the blocks isChinese lists count 2 and all others count 1. For
     * example, "ab中" gives 4. Null or empty gives 0.
     */
    fun count(content: String?): Int {
        if (content == null || content == "") return 0
        var iLen = 0
        for (i in 0 until content.length) {
            val ch = content[i]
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

    /**
     * Keeps the longest prefix of content whose count is at most limit. For example, cut("ab中文", 4)
     * gives "ab中"; a limit of 0 or less gives "".
     */
    fun cut(content: String, limit: Int): String {
        var len = 0
        for (i in content.indices) {
            len += count(content[i].toString())
            if (len > limit) return content.substring(0, i)
        }
        return content
    }

    /**
     * Lines that content takes when each line holds lineWidth of count's width; every line of the
     * text takes at least one. For example, countLineNumber("ab\n中文", 3) gives 1 + 2 = 3.
     */
    fun countLineNumber(content: String, lineWidth: Int): Int =
        content.split("\n").sumOf { maxOf(1, (count(it) + lineWidth - 1) / lineWidth) }
}
