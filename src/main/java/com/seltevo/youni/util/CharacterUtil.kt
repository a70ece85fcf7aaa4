/*
 * Measures and trims text by display width, where CJK ideographs and CJK or full-width punctuation
 * count two and everything else counts one. count is the base measure. cut, cutIfExpand and
 * countLineNumber are built on it, and cut calls count one character at a time to find where to
 * stop.
 */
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
            // ASCII letters, digits and the space count 1 at once. Any other character counts 1
            // unless isChinese places it in one of its blocks.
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

    /**
     * Uses Character.UnicodeBlock.of, so general punctuation such as the em dash and full-width
     * forms such as the full-width comma also count 2.
     */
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
            // Each char is measured alone, so len is the width of the prefix up to i. With limit
            // 3, "ab中" stops at i = 2 with len 4 and gives "ab": a wide char that would only half
            // fit is dropped.
            len += count(content[i].toString())
            if (len > limit) return content.substring(0, i)
        }
        // Reached only when the whole text fits.
        return content
    }

    /**
     * Only the ASCII digits 0 to 9.
     */
    fun isDigit(ch: Char): Boolean = ch in '0'..'9'

    /**
     * content cut to limit (see cut), with "..." appended when something was cut; content whose
     * count is within limit is returned as it is.
     */
    fun cutIfExpand(content: String, limit: Int): String =
        if (count(content) > limit) cut(content, limit) + "..." else content

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    fun isValidPhoneNumber(phoneNumber: String): Boolean = Regex("1[3-9]\\d{9}").matches(phoneNumber)

    /**
     * A Youni code takes ASCII letters, digits and the underscore.
     */
    fun isYCodeAcceptableCharacter(c: Char): Boolean {
        return c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c == '_'
    }

    /**
     * Lines that content takes when each line holds lineWidth of count's width; every line of the
     * text takes at least one. For example, countLineNumber("ab\n中文", 3) gives 1 + 2 = 3.
     */
    fun countLineNumber(content: String, lineWidth: Int): Int =
        content.split("\n").sumOf { maxOf(1, (count(it) + lineWidth - 1) / lineWidth) }
}
