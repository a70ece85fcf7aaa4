/*
 * Opens user A's own page and passcode card, reads the passcode from the card's view model and
 * draws it for the scanner. It then signs in as another user and expects the scanner to open a
 * PersonActivity for user A. NATIVE graphics mode makes the drawn bitmap hold real pixels.
 */
package com.seltevo.youni.activities.selfPasscode

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.codeScanner.createCustomCodeScannerActivityIntent
import com.seltevo.youni.activities.person.KEY_PERSON_ACCOUNT
import com.seltevo.youni.activities.person.PersonActivity
import com.seltevo.youni.activities.person.createPersonActivityIntent
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** One's own passcode card, opened from one's page, which others scan to find one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfPasscodeJobsTest : DetailJobTest() {
    private val userA = Account(1, AccountType.NormalUser, 0)

    @After
    fun noCode() {
        // Clears the scanner image so that later tests don't scan this code.
        System.clearProperty("youni.scanner.image")
    }

    @Test
    fun ownCardScannedByAnotherOpensOnesPage() {
        signIn(server, "13800000001")
        launch(createPersonActivityIntent(app, userA))
        waitFor("编辑资料")
        tapBefore("编辑资料", 3)
        tap("我的码")
        // The card is the activity started by the 我的码 tap.
        val card = launch(shadowOf(app).nextStartedActivity)
        waitFor("用户甲", "YCode : Y10000001", "扫描二维码，在Youni找到我")
        var code = ""
        // The passcode loads after the card opens, so holds polls until the view model has a
        // value.
        holds { card.onActivity { code = ViewModelProvider(it as ComponentActivity)[SelfPasscodeViewModel::class.java].passcode.value.passcodeValue }; code.isNotEmpty() }

        showToScanner(app, code)
        signIn(server, "13800000002")
        launch(createCustomCodeScannerActivityIntent(app))
        // Waits until the scan has started the next screen.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val page = shadowOf(app).nextStartedActivity
        assertEquals(PersonActivity::class.java.name, page.component!!.className)
        // The account extra must equal userA.
        assertEquals(userA, page.getParcelableExtra<Account>(KEY_PERSON_ACCOUNT))
    }
}
