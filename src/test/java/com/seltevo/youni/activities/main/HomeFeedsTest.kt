/*
 * Checks the home screen's three feeds: following a user brings their posts into the follow feed,
 * a tag filters the find feed, and a picked college replaces the college feed. Tabs are chosen
 * with `homeTab`, which matches only a title sharing a row with "发现" so that labels of the same
 * name are skipped. The college is picked by handing the main screen the result an editor would
 * return.
 */
package com.seltevo.youni.activities.main

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.KEY_DETAIL_INFO_TYPE
import com.seltevo.youni.activities.personInfoEditor.KEY_NEW_OBJ
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeFeedsTest : AppJob() {
    /**
     * Signs in before launching, because the feeds load for the signed-in user.
     */
    private fun main(): ActivityScenario<MainActivity> {
        signIn(server, "13800000001")
        return launch(createMainActivityIntent(app))
    }

    /** A tab of the home screen's own row (关注, 发现, 校园), not a tag or list tab of the same name. */
    private fun homeTab(title: String) {
        waitFor("发现")
        // Matches only a node with a sibling reading "发现", so a tag or list tab with the same
        // title is never clicked.
        compose.onNode(hasText(title) and hasAnySibling(hasText("发现"))).performClick()
    }

    @Test
    fun followingARecommendedUserBringsTheirPostsIntoTheFocusFeedOnRefresh() {
        main()
        homeTab("关注")
        waitFor("用户丙")
        assertFalse(shown("周末短途旅行"))
        // The unmerged tree exposes the inner follow button; the one in the row of "用户丙" is chosen
        // by its parent's sibling.
        compose.onAllNodes(hasText("关注") and hasParent(hasAnySibling(hasText("用户丙"))), true)[0].performClick()
        waitFor("已关注")
        // The reload's answer comes after the list has made way for the loading state, as over a network: cards
        // keep the post they were first given, so a list refreshed within one frame would show its old posts.
        server.holding { tap("首页"); await { !shown("食堂新菜试吃") } }
        waitFor("周末短途旅行")
    }

    @Test
    fun theFindFeedListsContentsByTag() {
        main()
        // The find page is the one shown first.
        tap("旅行")
        // The old feed has to vanish first, so the tagged post seen next comes from the filtered
        // list.
        await { !shown("食堂新菜试吃") }
        waitFor("周末短途旅行")
        assertFalse(shown("食堂新菜试吃"))
    }

    @Test
    fun theCollegeFeedFollowsThePickedCollege() {
        val main = main()
        // The one-time sync hint was seen before, so it does not cover the college name.
        SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_SYNC_CONTENT", 1L)
        homeTab("校园")
        waitFor("宿舍小厨房")
        tap("示例大学")
        val pick = started()
        assertEquals(AccountDetailInfoItemEditorActivity::class.java.name, pick.component!!.className)
        // Delivers the editor's result to the main screen as if college 1002 had been picked.
        main.onActivity {
            shadowOf(it).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra(KEY_DETAIL_INFO_TYPE, DetailInfoType.College)
                .putExtra(KEY_NEW_OBJ, College(1002, "样例学院")))
        }
        // The new college's posts appear and the old college's post is gone.
        waitFor("周末短途旅行")
        assertFalse(shown("宿舍小厨房"))
    }
}
