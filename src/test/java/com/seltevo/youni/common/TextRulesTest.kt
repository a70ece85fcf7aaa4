/*
 * Pins text rules: character-width counting and cutting in CharacterUtil, IP location validity,
 * gender text in both directions, and relative and written-out times from NiceTimeUtil. date
 * builds a local-time Date from a one-based month. Relative time is given a fixed now, so the
 * results do not depend on the clock.
 */
package com.seltevo.youni.common

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.common.base.GenderUtil
import com.seltevo.youni.common.base.IpUtil
import com.seltevo.youni.common.base.NiceTimeUtil
import com.seltevo.youni.core.model.account.Gender
import com.seltevo.youni.util.CharacterUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TextRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * clear() zeroes the milliseconds and other fields first, and Calendar months start at 0,
     * hence month - 1.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute, second) }.time

    @Test
    fun countGivesWideCharactersTwo() {
        // ASCII counts 1 and a CJK character 2, so a, b and 中 give 1 + 1 + 2 = 4.
        assertEquals(4, CharacterUtil.count("ab中"))
        // Letter, digit and space give 1 each, and the full-width comma and period give 2 each,
        // for 7 in total; null counts as 0 like the empty string.
        assertEquals(7, CharacterUtil.count("a1 ，。"))
        assertEquals(0, CharacterUtil.count(""))
        assertEquals(0, CharacterUtil.count(null))
    }

    @Test
    fun cutKeepsTheLongestPrefixWithinTheLimit() {
        // With a limit of 4, a, b and 中 fill it exactly. With 3, adding 中 would make 4, so it is
        // dropped, because a wide character is never split.
        assertEquals("ab中", CharacterUtil.cut("ab中文", 4))
        assertEquals("ab", CharacterUtil.cut("ab中文", 3))
        assertEquals("ab中文", CharacterUtil.cut("ab中文", 6))
        assertEquals("", CharacterUtil.cut("ab", 0))
    }

    @Test
    fun onlyAKnownIpLocationIsShown() {
        assertTrue(IpUtil.isIpDescriptionValid("上海"))
        assertFalse(IpUtil.isIpDescriptionValid(""))
        assertFalse(IpUtil.isIpDescriptionValid(" "))
        // Empty and blank text are rejected, and so is the unknown-location text.
        assertFalse(IpUtil.isIpDescriptionValid("未知属地"))
    }

    @Test
    fun genderAndItsTextRoundTrip() {
        assertEquals("男", GenderUtil.getGenderStr(context, Gender.Male))
        assertEquals(Gender.Female, GenderUtil.getGenderFromStr(context, GenderUtil.getGenderStr(context, Gender.Female)))
        // Unknown gives an empty string, and text that matches no gender reads back as Unknown.
        assertEquals("", GenderUtil.getGenderStr(context, Gender.Unknown))
        assertEquals(Gender.Unknown, GenderUtil.getGenderFromStr(context, "保密"))
    }

    @Test
    fun relativeTimeByAge() {
        val now = date(2024, 5, 10, 15, 0)
        fun nice(d: Date) = NiceTimeUtil.getDetailNiceDateStr(context, d, now = now)
        // Now is 15:00. Thirty seconds ago counts as just now, and so does an hour ahead, so
        // future times fall into that case too.
        assertEquals("刚刚", nice(date(2024, 5, 10, 14, 59, 30)))
        assertEquals("刚刚", nice(date(2024, 5, 10, 16, 0)))
        assertEquals("5分钟前", nice(date(2024, 5, 10, 14, 55)))
        // 59 minutes 30 seconds shows as 59, so partial minutes are dropped.
        assertEquals("59分钟前", nice(date(2024, 5, 10, 14, 0, 30)))
        // Three and a half hours shows as 3 hours.
        assertEquals("3小时前", nice(date(2024, 5, 10, 11, 30)))
        // The previous calendar day shows a day word with the time.
        assertEquals("昨天 23:10", nice(date(2024, 5, 9, 23, 10)))
        // An older date in the same year leaves out the year, and a date in an earlier year shows
        // it.
        assertEquals("3月2日 08:05", nice(date(2024, 3, 2, 8, 5)))
        assertEquals("2023年12月31日 23:00", nice(date(2023, 12, 31, 23, 0)))
    }

    @Test
    fun writtenOutTimeWithAndWithoutYear() {
        val start = date(2024, 6, 1, 9, 30)
        // With the third argument false the full date with the year is written; the fourth
        // argument true drops the year.
        assertEquals("2024年6月1日 09:30", NiceTimeUtil.getDetailNiceDateStr(context, start, false))
        assertEquals("6月1日 09:30", NiceTimeUtil.getDetailNiceDateStr(context, start, false, true))
        // The activity form uses zero-padded numbers with dashes.
        assertEquals("2024-06-01 09:30", NiceTimeUtil.getActivityTimeDetailNiceDateStr(start))
    }
}
