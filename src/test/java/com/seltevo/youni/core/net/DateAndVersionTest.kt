/*
 * Pins down three pieces of the network layer: how server date strings are parsed, how typed-in
 * dates are turned into the form that is sent, and how app versions are ordered. Each test fixes
 * concrete strings and outcomes. A change to the formats DateUtil accepts, or to how AppVersion
 * compares numbers, shows up here as a failing assertion.
 */
package com.seltevo.youni.core.net

import com.seltevo.youni.core.model.base.AppVersion
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.ParseException
import java.util.Date

class DateAndVersionTest {

    @Test
    fun serverDatesParseWithEveryOffsetForm() {
        val expected = DateUtil.convertStringToDate("2023-01-10T14:18:39Z")
        // Each spelling of the offset (+08:00, +0800, +08) means eight hours east. So 22:18:39 in
        // any of them is 14:18:39 UTC, the same instant as the Z form above.
        assertEquals(expected, DateUtil.convertStringToDate("2023-01-10T22:18:39+08:00"))
        assertEquals(expected, DateUtil.convertStringToDate("2023-01-10T22:18:39+0800"))
        assertEquals(expected, DateUtil.convertStringToDate("2023-01-10T22:18:39+08"))
        // An empty string is expected to give the current time rather than throw. The result can
        // only be checked against a clock reading taken just before the call, so it must be no
        // earlier than that reading.
        val before = System.currentTimeMillis()
        assertTrue(DateUtil.convertStringToDate("").time >= before)
    }

    @Test(expected = ParseException::class)
    fun serverDateWithFractionFails() {
        // A fractional second such as .5 is outside the accepted pattern, so it must throw
        // ParseException rather than be rounded.
        DateUtil.convertStringToDate("2023-01-10T22:18:39.5Z")
    }

    @Test
    fun inputDatesAreValidatedToTheSendingForm() {
        assertEquals("2024-05-01 08:30:00", DateUtil.validateInputDateString("2024-05-01 08:30:00"))
        assertEquals("2024-05-01 00:00:00", DateUtil.validateInputDateString("2024-05-01"))
        // A date written in a non-numeric form yields an empty string, not an exception.
        assertEquals("", DateUtil.validateInputDateString("5月1日"))
    }

    /**
     * Only the version number varies between the versions built here; every other argument is the
     * same for all of them.
     */
    private fun version(number: String) = AppVersion(1, "android", number, "", false, "", Date())

    @Test
    fun versionsCompareSegmentBySegment() {
        // Segments compare as numbers, not as text. In the third place 10 beats 9, and in the
        // first place 3 beats 2, so no later segment is looked at.
        assertTrue(version("2.3.10").isVersionBigger("2.3.9"))
        assertTrue(version("3").isVersionBigger("2.9.9"))
        // Equal versions are not bigger. A missing segment does not count as smaller than 0 (1.2
        // against 1.2.0). A 3 does not beat a 10 in the second place. A malformed 2..4 is never
        // bigger.
        assertFalse(version("2.3.1").isVersionBigger("2.3.1"))
        assertFalse(version("1.2").isVersionBigger("1.2.0"))
        assertFalse(version("2.3.0").isVersionBigger("2.10"))
        assertFalse(version("2..4").isVersionBigger("2.3.1"))
    }
}
