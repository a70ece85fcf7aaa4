/*
 * Drives sign-in from the app's launcher entry. It covers a stored session skipping the landing
 * screen, the organisation and business form, and codes pasted at once, typed wrong or never sent.
 * `requestCode` runs the shared steps: type the phone, ask for a code and accept the agreement. It
 * then waits until the server has issued a code and the code field has appeared. Typing a full
 * code signs in with no further tap, which is why tests read the next started activity right after
 * typing.
 */
package com.seltevo.youni.activities.login

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : AppJob() {
    /**
     * Uses the package's launch intent, so this starts whatever activity the manifest marks as the
     * entry point.
     */
    private fun launcher() = launch<LoginActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * Sends one input per character, so the field sees keystrokes as typing would produce them;
     * the pasting test sends the whole code at once instead.
     */
    private fun type(field: Int, text: String) = text.forEach { compose.onAllNodes(hasSetTextAction())[field].performTextInput("$it") }

    private fun requestCode(phone: String) {
        type(0, phone)
        tap("获取验证码")
        tap("同意并继续")
        // The code field is used only once the server has recorded a code for this phone.
        settle { server.lastCode(phone) != null }
        // A second text field means the code input is now shown.
        await { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size > 1 }
    }

    @Test
    fun aStoredSessionSkipsTheLandingScreen() {
        signIn(server, "13800000002")
        launcher()
        // Runs the main looper's tasks due within two seconds, so anything the launcher screen
        // schedules has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun aBusinessLogsInThroughTheOrganisationAndBusinessForm() {
        val first = launcher()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap("组织/商家登录")
        // The landing screen is closed before its form is launched from the intent it started.
        first.close()
        launch<LoginActivity>(started())
        tap("商家")
        waitFor("商家登录")
        requestCode("13700000001")
        type(1, server.lastCode("13700000001"))
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        // The business phone signs in as account 5.
        assertEquals(5, AccountUtil.selfAccount.accId)
    }

    @Test
    fun aCodePastedInOneStepLogsIn() {
        launcher()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        requestCode("13800000001")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(server.lastCode("13800000001"))
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertEquals(1, AccountUtil.selfAccount.accId)
    }

    @Test
    fun aWrongCodeIsRefusedAsInvalid() {
        launcher()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        requestCode("13800000003")
        // Picks a code sure to differ from the issued one: "1111" if the server sent "0000", else
        // "0000".
        type(1, if (server.lastCode("13800000003") == "0000") "1111" else "0000")
        settle { toast() == "手机验证码无效" }
        assertEquals("手机验证码无效", toast())
        // A refused code starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aCodeIsSentOnlyForAWellFormedPhoneAfterTheAgreement() {
        launcher()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        type(0, "1380000")
        tap("获取验证码")
        settle { toast() != null }
        // Seven digits are refused before the agreement appears.
        assertEquals("手机号格式不正确", toast())
        // Appending "0003" makes the field read 13800000003, eleven digits, so the agreement
        // dialog now shows.
        type(0, "0003")
        tap("获取验证码")
        waitFor("同意并继续")
        // The agreement was shown but never accepted, so the server issued no code for the phone.
        assertNull(server.lastCode("13800000003"))
    }
}
