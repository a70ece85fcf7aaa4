/*
 * Robolectric Compose tests of the settings menu: reaching it from the main activity's me tab, the
 * activity each row starts, logging out, opening with no cached account, and the about page's web
 * links. The @Before step signs in the same account before every test, and each test launches its
 * own screen. Started activities are checked through their intents rather than by running them,
 * except that the menu intent is launched again to test its rows.
 */
package com.seltevo.youni.activities.setting

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.hyphenate.chat.EMClient
import com.seltevo.youni.activities.login.LoginActivity
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.activities.setting.about.AboutActivity
import com.seltevo.youni.activities.setting.account.AccountManageActivity
import com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingActivity
import com.seltevo.youni.activities.setting.opinion.OpinionActivity
import com.seltevo.youni.activities.setting.privacySetting.PrivacySettingActivity
import com.seltevo.youni.activities.webView.WebViewActivity
import com.seltevo.youni.common.base.HXUtil
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.roundToInt

/** The settings menu, reached from the me tab, with logging out and the about page. */
@RunWith(RobolectricTestRunner::class)
class SettingMenuTest : SettingTestBase() {
    @Before
    fun signedIn() {
        // Runs before each test, so every test starts signed in with a cached session.
        signIn(server, "13800000001")
    }

    @Test
    fun meTabSettingsButtonOpensTheMenuAndItsRows() {
        launch<MainActivity>()
        waitForText("我的")
        // The first match is tapped, because the text can appear in more than one node.
        compose.onAllNodesWithText("我的")[0].performClick()
        waitForText("编辑资料")
        // The header's icons (scan, settings, more) have no text: the settings one is the second.
        val icon = SemanticsMatcher("22dp icon") { it.children.isEmpty() && it.size.width == it.size.height &&
            it.size.width == (22 * app.resources.displayMetrics.density).roundToInt() }
        // The matcher takes leaf nodes that are square and exactly 22dp wide in pixels, e.g. 44px
        // at a density of 2.0; waiting for at least two makes index 1 valid.
        await { compose.onAllNodes(hasClickAction() and icon).fetchSemanticsNodes().size > 1 }
        compose.onAllNodes(hasClickAction() and icon)[1].performClick()
        val menu = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, menu.component!!.className)

        // The menu is launched with the intent the icon produced, so the rows are tested on the
        // screen that the tap opened.
        launch<SettingActivity>(menu)
        assertEquals(AccountManageActivity::class.java.name, tapped("账号管理"))
        assertEquals(PrivacySettingActivity::class.java.name, tapped("隐私管理"))
        assertEquals(NoticeSettingActivity::class.java.name, tapped("通知管理"))
        assertEquals(OpinionActivity::class.java.name, tapped("意见反馈"))
        assertEquals(AboutActivity::class.java.name, tapped("关于Youni"))
    }

    @Test
    fun loggingOutClearsTheSessionAndOpensTheLogin() {
        // Initialising the chat client gives it a current user, so the logout below has a chat
        // session to clear.
        HXUtil.hxInit(app)
        assertNotNull(EMClient.getInstance().currentUser)
        launch<SettingActivity>()
        compose.onNodeWithText("退出登录").performClick()
        // The confirm button both ends the session and starts the login screen, which is checked
        // by class name.
        assertEquals(LoginActivity::class.java.name, tapped("退出"))
        // After logout the token is the empty string, not null.
        assertEquals("", AccountUtil.token)
        assertNull(EMClient.getInstance().currentUser)
    }

    @Test
    fun theMenuOpensWithNoAccountCached() {
        // Removing the cached account checks that the menu still renders without it.
        SpUtilsMMKV.mmkv!!.removeValueForKey("ACCOUNT_DETAIL_INFO")
        launch<SettingActivity>()
        compose.onNodeWithText("退出登录").assertExists()
    }

    @Test
    fun aboutRowsOpenTheirWebPages() {
        launch<AboutActivity>()
        compose.onNodeWithText("Version 2.3.1").assertExists()
        compose.onNodeWithText("隐私政策").performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The web page receives its URL and bar title as intent extras, and the title matches the
        // row's label.
        assertEquals("https://www.community-app.example/privacy", page.getStringExtra("KEY_WEB_URL"))
        assertEquals("隐私政策", page.getStringExtra("KEY_WEB_BAR_TITLE"))
    }
}
