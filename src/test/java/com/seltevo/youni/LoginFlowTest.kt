/*
 * Drives the launcher's login screen end to end against a ReplacementServer seeded from the stub
 * seed file. A phone number is typed, a code is requested, the code the server recorded for that
 * number is read back and typed, and the test then follows the started intent into MainActivity.
 * The order matters: the code exists only after the request reaches the server, and the second
 * text field appears only once the code has been sent. The server is handed to startHost before
 * each test and stopped after it, so every run begins from the seed's state.
 */
package com.seltevo.youni

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.activities.login.LoginActivity
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.core.local.AccountUtil
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import java.nio.file.Paths
import java.time.Duration

/** Logging in from the launcher's landing screen to the home feed, as the app joins its parts. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    // Collectors and effects run on the main looper, as on a device (see AppJob).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * Each test instance builds its own server from the same seed file, so no state carries over
     * from another test.
     */
    private val server = ReplacementServer(Paths.get("stubs/server/seed.json"))
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        startHost(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun loggingInOpensTheHomeFeed() {
        ActivityScenario.launch<LoginActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
        // Advances the main looper's clock two seconds so timed work on the landing screen runs
        // before its texts are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // single() throws unless exactly one node carries this text, so the landing screen must
        // show it exactly once.
        compose.onAllNodesWithText("组织/商家登录").fetchSemanticsNodes().single()
        // Index 0 is the phone field; a second editable field only exists after the code has been
        // requested.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("13800000001")
        compose.onNodeWithText("获取验证码").performClick()
        compose.onNodeWithText("同意并继续").performClick()
        // The server records the code it issues per phone number, so a non-null value proves the
        // request arrived before anything is typed.
        compose.waitUntil(5_000) { server.lastCode("13800000001") != null }
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size > 1 }
        // The form submits when the fourth digit is typed.
        server.lastCode("13800000001").forEach { compose.onAllNodes(hasSetTextAction())[1].performTextInput("$it") }
        // The login is saved, the account detail fetched, then the main screen starts 550 ms later.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded intent, so it is read once here and reused to
        // launch the main screen.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The saved self account must be accId 1, the seeded account behind this phone number.
        assertEquals(1, AccountUtil.selfAccount.accId)

        ActivityScenario.launch<MainActivity>(next)
        // Waits for a seeded feed item to render, since the feed appears only after its data
        // arrives; only then are the navigation texts checked.
        settle { compose.onAllNodesWithText("食堂新菜试吃").fetchSemanticsNodes().isNotEmpty() }
        listOf("首页", "活动", "消息", "我的", "食堂新菜试吃").forEach {
            assertTrue(it, compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty())
        }
    }
}
