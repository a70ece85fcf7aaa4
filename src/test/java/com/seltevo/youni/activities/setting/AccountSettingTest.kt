/*
 * Signs in one user before each test. It then checks that account management shows the account's
 * YCode and phone number and that its 注销账号 row starts AccountCloseActivity. It also checks that
 * the closing screen sends a typed reason, confirms and finishes.
 */
package com.seltevo.youni.activities.setting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.seltevo.youni.activities.setting.account.AccountCloseActivity
import com.seltevo.youni.activities.setting.account.AccountManageActivity
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account management and the request to close the account. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingTest : SettingTestBase() {
    @Before
    fun signedIn() {
        signIn(server, "13800000001")
    }

    @Test
    fun accountManagementShowsTheAccountAndOpensClosing() {
        launch<AccountManageActivity>()
        compose.onNodeWithText("Y10000001").assertExists()
        compose.onNodeWithText("13800000001").assertExists()
        // tapped returns the class name of the activity that the tap started.
        assertEquals(AccountCloseActivity::class.java.name, tapped("注销账号"))
    }

    @Test
    fun closingTheAccountSendsTheReasonAndCloses() {
        val scenario = launch<AccountCloseActivity>()
        compose.onNode(hasSetTextAction()).performTextInput("不再使用")
        compose.onNodeWithText("提交").performClick()
        // The request answers asynchronously, so the test waits for the confirmation.
        waitForText("已提交注销申请")
        compose.onNodeWithText("已提交注销申请").assertExists()
        assertTrue(scenario.finished())
    }
}
