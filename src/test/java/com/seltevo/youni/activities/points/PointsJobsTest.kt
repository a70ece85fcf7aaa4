/*
 * Checks the path from the main screen's mine tab to the YPASS points screen and on to the card's
 * benefits page. Each tap only records the started intent. The intent's class is checked, and for
 * the points screen it is then launched by hand. A certified account's benefits page must be
 * started with KEY_IS_CERT set to true, and a missing extra reads as false.
 */
package com.seltevo.youni.activities.points

import android.content.Intent
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.activities.passInfo.KEY_IS_CERT
import com.seltevo.youni.activities.passInfo.PassInfoActivity
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The dynamic YPASS code with its benefits. */
class PointsJobsTest : DetailJobTest() {
    @Test
    fun theMineTabsYPassShowsTheCodeAndItsBenefits() {
        signIn(server, "13800000001")
        launch(Intent(app, MainActivity::class.java))
        tap("我的")
        tap("YPASS")
        val points = shadowOf(app).nextStartedActivity
        assertEquals(PointsActivity::class.java.name, points.component!!.className)
        launch(points)
        // The cards show once the code has come.
        waitFor("商家优惠", "专属活动", "已认证")
        tap("商家优惠")
        val passInfo = shadowOf(app).nextStartedActivity
        assertEquals(PassInfoActivity::class.java.name, passInfo.component!!.className)
        assertTrue(passInfo.getBooleanExtra(KEY_IS_CERT, false))
    }
}
