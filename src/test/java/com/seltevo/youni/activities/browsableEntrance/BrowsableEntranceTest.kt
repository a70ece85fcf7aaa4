package com.seltevo.youni.activities.browsableEntrance

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import com.seltevo.youni.activities.activityDetail.KEY_ACTIVITY_ID
import com.seltevo.youni.activities.activityDetail.YouniActivityDetailActivity
import com.seltevo.youni.activities.contentDetail.ContentDetailActivity
import com.seltevo.youni.activities.contentDetail.KEY_CONTENT_ID
import com.seltevo.youni.activities.login.LoginActivity
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.activities.person.KEY_PERSON_ACCOUNT
import com.seltevo.youni.activities.person.PersonActivity
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import com.seltevo.youni.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowsableEntranceTest : AppJob() {
    /**
     * The query names the target kind and its id; setClass pins the intent to the entrance instead
     * of resolving the scheme.
     */
    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("youni://open?$query"))
        .setClass(app, BrowsableEntranceActivity::class.java)

    /** The top task as the system reports it: how many activities, and which one is on top. */
    private fun topTask(activities: Int, top: Class<*>) =
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            // A count of 1 means the entrance or the WeChat screen is alone in its task, and 2
            // means another activity lies below it.
            numActivities = activities
            topActivity = ComponentName(app, top)
        }))

    /**
     * Takes the next started intent and fails at once if it targets a different screen.
     */
    private fun next(opens: Class<*>): Intent = started().also { assertEquals(opens.name, it.component!!.className) }

    @Test
    fun aLinkOpensItsContentAndCloses() {
        signIn(server, "13800000001")
        topTask(2, BrowsableEntranceActivity::class.java)
        val entrance = launch<BrowsableEntranceActivity>(link("type=content&entityId=2"))
        assertEquals(2, next(ContentDetailActivity::class.java).getIntExtra(KEY_CONTENT_ID, 0))
        // isFinishing shows that the entrance closed itself after handing the link on.
        entrance.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun aLinkAloneInItsTaskOpensTheMainScreenWhichHandsItOn() {
        signIn(server, "13800000001")
        topTask(1, BrowsableEntranceActivity::class.java)
        launch<BrowsableEntranceActivity>(link("type=activity&entityId=1"))
        // The main screen receives the link from the entrance and starts the activity detail
        // itself.
        launch<MainActivity>(next(MainActivity::class.java))
        assertEquals(1, next(YouniActivityDetailActivity::class.java).getIntExtra(KEY_ACTIVITY_ID, 0))
    }

    @Test
    fun aLinkWithoutASessionIsHandedOnAfterTheLogin() {
        // There is no signIn here, so with no session the link goes to the login screen.
        launch<BrowsableEntranceActivity>(link("type=person&accId=2&accType=0&relatedId=0"))
        launch<LoginActivity>(next(LoginActivity::class.java))
        "13800000001".forEach { compose.onAllNodes(hasSetTextAction())[0].performTextInput("$it") }
        tap("获取验证码")
        tap("同意并继续")
        // A code exists only once the server got the request, and the second field appears only
        // after it was sent.
        settle { server.lastCode("13800000001") != null }
        await { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size > 1 }
        server.lastCode("13800000001").forEach { compose.onAllNodes(hasSetTextAction())[1].performTextInput("$it") }
        launch<MainActivity>(next(MainActivity::class.java))
        // After login, the link passes through the main screen, and accId 2 from the query reaches
        // PersonActivity.
        assertEquals(2, next(PersonActivity::class.java).getParcelableExtra<Account>(KEY_PERSON_ACCOUNT)!!.accId)
    }

    /** A card shared in WeChat: WeChat starts WXEntryActivity, and its SDK calls onReq with the card's ext info. */
    private fun openWeChatCard() = launch<WXEntryActivity>(Intent(app, WXEntryActivity::class.java)).onActivity {
        // The card's ext info uses entity_id, whereas the link query uses entityId; both must
        // resolve to content 2.
        it.onReq(ShowMessageFromWX.Req().apply { message = WXMediaMessage().apply { messageExt = """{"type":"content","entity_id":2}""" } })
    }

    @Test
    fun aWeChatCardOverOtherScreensOpensItsContentThroughTheEntrance() {
        signIn(server, "13800000001")
        topTask(2, WXEntryActivity::class.java)
        openWeChatCard()
        launch<BrowsableEntranceActivity>(next(BrowsableEntranceActivity::class.java))
        assertEquals(2, next(ContentDetailActivity::class.java).getIntExtra(KEY_CONTENT_ID, 0))
    }

    @Test
    fun aWeChatCardAloneInItsTaskOpensTheMainScreenWhichHandsItOn() {
        signIn(server, "13800000001")
        topTask(1, WXEntryActivity::class.java)
        openWeChatCard()
        launch<MainActivity>(next(MainActivity::class.java))
        assertEquals(2, next(ContentDetailActivity::class.java).getIntExtra(KEY_CONTENT_ID, 0))
    }

    @Test
    fun aWeChatCardWithoutASessionOpensTheLoginCarryingIt() {
        openWeChatCard()
        // With no session, the card becomes a BrowsableEntranceIntentObj carried on the login
        // intent under this key.
        assertEquals(BrowsableEntranceIntentObj(BrowsableEntranceIntentType.Content, 2),
            next(LoginActivity::class.java).getParcelableExtra<BrowsableEntranceIntentObj>("BROWSABLE_ENTRANCE_OBJ"))
    }
}
