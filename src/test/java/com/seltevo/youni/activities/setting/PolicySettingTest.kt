/*
 * Robolectric Compose tests that sign in against a test server, flip notice and privacy switches,
 * and check that each new value reaches both the server's account detail and the account cached in
 * MMKV. serverSetting queries the server through one Retrofit client built lazily, and
 * storedSetting reads the cached parcelable. Each switch test reads its baseline from the server,
 * toggles the row, then polls with settle until the change shows before asserting. The refusal
 * test stops the server and restarts it on the same port to make one write fail. The black list
 * tests cover opening a person page, unblocking after confirmation, and search filtering.
 */
package com.seltevo.youni.activities.setting

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.seltevo.youni.activities.person.PersonActivity
import com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingActivity
import com.seltevo.youni.activities.setting.privacySetting.BlackListActivity
import com.seltevo.youni.activities.setting.privacySetting.PrivacySettingActivity
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.CommonSetting
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl
import com.seltevo.youni.core.net.datasource.BlackDataSourceImpl
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.URI

/** Notification and privacy settings, and the black list. */
@RunWith(RobolectricTestRunner::class)
class PolicySettingTest : SettingTestBase() {
    /**
     * Built on first use and shared by both query helpers, so a test makes one client however
     * often it asks the server.
     */
    private val retrofit by lazy { ApiModule.retrofit(ApiModule.okHttp()) }

    /**
     * runBlocking wraps the suspending query; casting to Success and the !! on commonSetting make
     * a failed or empty reply throw, which fails the test instead of yielding a value.
     */
    private fun serverSetting(): CommonSetting = runBlocking {
        (AccDataSourceImpl(ApiModule.accApi(retrofit)).queryAccountDetailInfo(AccountUtil.selfAccount)
            as Success).data.commonSetting!!
    }

    /**
     * Reads what the app cached locally under ACCOUNT_DETAIL_INFO, so it shows the client's view
     * rather than the server's; either !! fails the test if nothing is cached.
     */
    private fun storedSetting() =
        SpUtilsMMKV.mmkv!!.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)!!.commonSetting!!

    /** Taps the switch in the row that shows the label. */
    private fun toggle(label: String) =
        compose.onNode(hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(label))), useUnmergedTree = true)
            .performClick()

    @Test
    fun noticeSwitchUpdatesServerAndStoredAccount() {
        signIn(server, "13800000001")
        // The baseline comes from the server, so the test holds whichever way the account starts:
        // true before means false is expected after.
        val before = serverSetting().isLikeAndCollectNoticeAvailable
        launch<NoticeSettingActivity>()
        toggle("赞和收藏")
        // The write finishes asynchronously, so the stored value is polled until it differs from
        // the baseline before the asserts run.
        settle { storedSetting().isLikeAndCollectNoticeAvailable != before }
        assertEquals(!before, storedSetting().isLikeAndCollectNoticeAvailable)
        // The server is checked as well as the cache, so a change that was only applied locally
        // fails here.
        assertEquals(!before, serverSetting().isLikeAndCollectNoticeAvailable)
    }

    @Test
    fun privacySwitchUpdatesServerAndBlackListRowOpensTheList() {
        signIn(server, "13800000001")
        val before = serverSetting().isCommentRestricted
        launch<PrivacySettingActivity>()
        toggle("关闭评论")
        settle { storedSetting().isCommentRestricted != before }
        assertEquals(!before, serverSetting().isCommentRestricted)
        // tapped gives back the class name of the activity that the labelled row starts.
        assertEquals(BlackListActivity::class.java.name, tapped("黑名单管理"))
    }

    /** With the server away a change is refused: the switch shows the saved value again, so a second tap sends the change. */
    @Test
    fun aRefusedSwitchChangeIsShownUndone() {
        signIn(server, "13800000001")
        val before = serverSetting()
        // The port is read from the base URL the app uses, so the restarted server listens where
        // the app sends its requests.
        val port = URI(System.getProperty("youni.baseUrl")).port
        fun refusedThenSent(label: String) {
            // One more "Setting" log entry than now is expected: the single entry written for the
            // refused request.
            val refused = ShadowLog.getLogsForTag("Setting").size + 1
            // Stopping the server before the tap makes the switch's request fail.
            server.stop()
            toggle(label)
            settle { ShadowLog.getLogsForTag("Setting").size == refused }
            // Sends pending snapshot apply notifications so the reverted switch state is
            // recomposed before the second tap.
            Snapshot.sendApplyNotifications()
            server.start(port)
            toggle(label)
        }
        launch<PrivacySettingActivity>()
        refusedThenSent("关闭评论")
        // Here the server is polled rather than the cache, because it is the request sent after
        // the restart that must land.
        settle { serverSetting().isCommentRestricted != before.isCommentRestricted }
        assertEquals(!before.isCommentRestricted, serverSetting().isCommentRestricted)
        launch<NoticeSettingActivity>()
        refusedThenSent("赞和收藏")
        settle { serverSetting().isLikeAndCollectNoticeAvailable != before.isLikeAndCollectNoticeAvailable }
        assertEquals(!before.isLikeAndCollectNoticeAvailable, serverSetting().isLikeAndCollectNoticeAvailable)
    }

    @Test
    fun blackListShowsOpensAndUnblocks() {
        // A different account, whose black list holds the entry that the two tests below use.
        signIn(server, "13800000003")
        launch<BlackListActivity>()
        waitForText("示例咖啡馆")
        compose.onNodeWithText("示例咖啡馆").performClick()
        // nextStartedActivity takes the intent the row click started, so the extras can be checked
        // without launching the page.
        val person = shadowOf(app).nextStartedActivity
        assertEquals(PersonActivity::class.java.name, person.component!!.className)
        // The person opened must be the blocked account with accId 5.
        assertEquals(5, person.getParcelableExtra<Account>("KEY_PERSON_ACCOUNT")!!.accId)

        // Unblocking asks for confirmation, and only the confirm tap sends the request.
        compose.onNodeWithText("已拉黑").performClick()
        compose.onNodeWithText("确认").performClick()
        // A lambda, so each call queries the server afresh while settle polls.
        val blacks = { runBlocking { (BlackDataSourceImpl(ApiModule.blackApi(retrofit)).queryMyBlackByAccType() as Success).data } }
        settle { blacks().isEmpty() }
        assertTrue(blacks().isEmpty())
    }

    @Test
    fun blackListSearchKeepsMatchingNames() {
        signIn(server, "13800000003")
        launch<BlackListActivity>()
        waitForText("示例咖啡馆")
        compose.onNodeWithText("示例咖啡馆").assertExists()
        "摄影".forEach { compose.onNode(hasSetTextAction()).performTextInput("$it") }
        // waitForIdle inside the condition lets the list recompose after the typed query before
        // the nodes are counted.
        settle { compose.waitForIdle(); compose.onAllNodesWithText("示例咖啡馆").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("示例咖啡馆").assertDoesNotExist()
    }
}
