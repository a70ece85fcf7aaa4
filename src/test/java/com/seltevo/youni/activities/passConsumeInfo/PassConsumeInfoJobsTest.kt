/*
 * Robolectric checks of the merchant side of a YPASS scan, against DetailJobTest's stubbed server.
 * A student's code is obtained first. scanAsMerchant then hands the code to the scanner, signs the
 * merchant in, and opens the page the scan leads to, where the test acts. The student must be
 * signed in while the code is read, and the merchant's sign-in replaces that session before
 * scanning.
 */
package com.seltevo.youni.activities.passConsumeInfo

import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.codeScanner.createCustomCodeScannerActivityIntent
import com.seltevo.youni.activities.points.PointsViewModel
import com.seltevo.youni.activities.points.createPointsActivityIntent
import com.seltevo.youni.activities.selfPasscode.showToScanner
import com.seltevo.youni.core.model.passcode.PasscodeConsumeActionType
import com.seltevo.youni.core.model.passcode.PasscodeType
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A merchant scans a student's YPASS code and confirms the student. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassConsumeInfoJobsTest : DetailJobTest() {
    @After
    fun noCode() {
        // Cleared after every test, so the next one starts without this property set.
        System.clearProperty("youni.scanner.image")
    }

    /** The merchant scans, and the page the scan opens is shown. */
    private fun scanAsMerchant(code: String) {
        showToScanner(app, code)
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        launch(createCustomCodeScannerActivityIntent(app))
        // A started screen is only recorded by Robolectric. The loop waits for the record, and the
        // recorded intent is then launched by hand.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        launch(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aMerchantConfirmsAStudentsYPass() {
        signIn(server, "13800000001")
        val points = launch(createPointsActivityIntent(app, ""))
        waitFor("商家优惠")
        var code = ""
        // The code comes from the points screen's own view model and arrives later, so it is read
        // again until it is not empty.
        holds { points.onActivity { code = ViewModelProvider(it as ComponentActivity)[PointsViewModel::class.java].passcode.value.passcodeValue }; code.isNotEmpty() }
        scanAsMerchant(code)
        waitFor("用户甲", "示例大学", "优惠活动内容")
        tap("确认身份")
        waitFor("YPASS认证成功", "学生认证成功", "返回")
    }

    @Test
    fun anUnknownCodeShowsTheErrorPage() {
        scanAsMerchant("not-a-youni-code")
        waitFor("出错了", "二维码无法识别", "返回")
    }

    @Test
    fun aCodeUsedMeanwhileIsNotConfirmed() {
        signIn(server, "13800000001")
        val code = data { accs.getPasscode(PasscodeType.DynamicYPass) }.passcodeValue
        scanAsMerchant(code)
        waitFor("确认身份")
        // The same code is spent with a Verify action after the info page shows and before the
        // tap, so the confirmation finds it already used.
        data { accs.consumePasscode(code, PasscodeConsumeActionType.Verify, "") }
        tap("确认身份")
        // The failed confirmation leaves the page open and is reported only through the toast.
        holds { shows("确认身份") && ShadowToast.getTextOfLatestToast() == "身份确认失败" }
        assertFalse(shows("YPASS认证成功"))
    }
}
