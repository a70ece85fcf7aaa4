/*
 * Checks the activity tab of the main screen and the lists that its entries open. `activityTab`
 * signs in, launches the main screen and switches to the tab. `entry` goes on to tap an entry,
 * assert which activity its intent targets and launch that intent, so the list's own content can
 * then be awaited.
 */
package com.seltevo.youni.activities.main

import android.app.Activity
import com.seltevo.youni.activities.main.screen.activity.EnterpriseActivity
import com.seltevo.youni.activities.main.screen.activity.MineActivityActivity
import com.seltevo.youni.activities.main.screen.activity.OrganizationActivity
import com.seltevo.youni.activities.main.screen.activity.PopularityActivity
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The 1200dp-tall screen lets lazily composed lists lay out more rows, so entries further down
 * exist as nodes to find.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ActivityTabTest : AppJob() {
    private fun activityTab() {
        signIn(server, "13800000001")
        launch<MainActivity>(createMainActivityIntent(app))
        tap("活动")
    }

    /** Taps an entry of the activity tab and opens the list it starts. */
    private fun entry(title: String, opens: Class<out Activity>) {
        activityTab()
        tap(title)
        // Reads the intent the tap started, passing over permission requests, rather than letting
        // the list open by itself.
        val list = started()
        assertEquals(opens.name, list.component!!.className)
        launch<Activity>(list)
    }

    @Test
    fun theTabsListRecommendedFollowedAndSameCityActivities() {
        activityTab()
        waitFor("学生咖啡八折")
        waitFor("校园摄影展")
        tap("关注")
        // Waits for the recommended item to go first, so the followed item that follows is seen
        // after the switch and not during it.
        await { !shown("学生咖啡八折") }
        waitFor("线上读书分享会")
        tap("同城")
        waitFor("学生咖啡八折")
    }

    @Test
    fun theCollegeOrganisationsAreListed() {
        entry("校园组织", OrganizationActivity::class.java)
        waitFor("示例摄影社")
    }

    @Test
    fun theCollegePopularUsersAreListed() {
        entry("人气榜", PopularityActivity::class.java)
        waitFor("用户乙")
    }

    @Test
    fun theCityBusinessesAreListed() {
        entry("商家", EnterpriseActivity::class.java)
        waitFor("示例咖啡馆")
    }

    @Test
    fun myComingActivitiesAreListed() {
        entry("我的活动", MineActivityActivity::class.java)
        waitFor("即将开始")
        waitFor("学生咖啡八折")
    }
}
