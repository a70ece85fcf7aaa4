/*
 * Checks the main screen's shell: the update offer, the bottom tabs, back twice to leave, the
 * unread counts on the messages tab and the profile tab. `main` signs in and launches the screen.
 * `noticeRows` reads the texts of the notice rows from the view tree, in screen order, so the
 * counts can be compared as one list.
 */
package com.seltevo.youni.activities.main

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.notice.NoticeActivity
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.base.AppVersion
import com.seltevo.youni.screenTexts
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class MainShellTest : AppJob() {
    private fun main(phone: String = "13800000001"): ActivityScenario<MainActivity> {
        signIn(server, phone)
        return launch(createMainActivityIntent(app))
    }

    /**
     * Reads every text under the window, then keeps the span from "活动通知" to the count just after
     * "评论和@": the end index is exclusive, so +2 includes that count.
     */
    private fun noticeRows(main: ActivityScenario<MainActivity>): List<String> {
        var texts = emptyList<String>()
        compose.waitForIdle()
        main.onActivity { texts = screenTexts(it.window.decorView) }
        return texts.subList(texts.indexOf("活动通知"), texts.indexOf("评论和@") + 2)
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedWithItsDownload() {
        // The default server is replaced by one seeded with a copy whose version entry is newer
        // and has a download link.
        server.stop()
        val seed = Files.createTempFile("seed", ".json")
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json"))
            .replace("\"version\": \"2.3.1\", \"url\": \"\"", "\"version\": \"2.4.0\", \"url\": \"https://dl.example/youni.apk\""))
        server = ReplacementServer(seed)
        // Port 0 lets the server take any free port, and the base URL property points the app at
        // it.
        System.setProperty("youni.baseUrl", server.start(0))
        signIn(server, "13800000001")
        // The main screen is launched only once the sign-in has stored the update info under
        // APP_VERSION_UPDATE.
        settle { SpUtilsMMKV.getParcelable<AppVersion>("APP_VERSION_UPDATE") != null }
        launch<MainActivity>(createMainActivityIntent(app))
        waitFor("优化活动页面")
        // The clickable node beside the release note is the download action.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("优化活动页面")), true)[0].performClick()
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://dl.example/youni.apk", view.dataString)
    }

    @Test
    fun theTabsSwitchScreensAndBackTwiceLeaves() {
        val main = main()
        waitFor("食堂新菜试吃")
        tap("活动")
        waitFor("校园组织")
        assertFalse(shown("食堂新菜试吃"))
        tap("我的")
        waitFor("编辑资料")
        assertFalse(shown("校园组织"))
        main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle { toast() != null }
        assertEquals("再按一次退出", toast())
        // One back press only shows the toast and keeps the activity.
        main.onActivity { assertFalse(it.isFinishing) }
        main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        main.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun theMessagesTabCountsUnreadNoticesAndOpensThem() {
        val main = main()
        tap("消息")
        waitFor("评论和@")
        settle { shown("3") }
        // Each row's unread count follows its title.
        assertEquals(listOf("活动通知", "2", "赞和收藏", "2", "新增关注", "2", "评论和@", "3"), noticeRows(main))
        tap("新增关注")
        val notices = started()
        assertEquals(NoticeActivity::class.java.name, notices.component!!.className)
        // The notice screen is opened and closed here, since the main screen only needs its
        // result.
        ActivityScenario.launch<NoticeActivity>(notices).use { waitFor("用户丙") }
        // Returning from the notices clears that row's count, so "评论和@" moves up to index 5:
        // before, "新增关注" was followed by "2".
        main.onActivity { shadowOf(it).receiveResult(notices, Activity.RESULT_CANCELED, null) }
        settle { noticeRows(main)[5] == "评论和@" }
        assertEquals(listOf("活动通知", "2", "赞和收藏", "2", "新增关注", "评论和@", "3"), noticeRows(main))
    }

    @Test
    fun theMeTabShowsTheOwnProfileAndPosts() {
        val main = main()
        tap("我的")
        waitFor("喜欢拍照和自习")
        waitFor("操场日落")
    }
}
