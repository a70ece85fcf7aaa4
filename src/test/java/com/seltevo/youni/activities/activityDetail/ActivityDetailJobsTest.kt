/*
 * Exercises YouniActivityDetailActivity through DetailJobTest. Each test signs in with a seeded
 * phone number, opens the detail for a seeded activity id, and taps nodes by text or by position
 * among clickable nodes. It then reads the outcome back from the server through the data sources
 * instead of trusting the screen. The phone numbers give different roles: the first attends
 * activity 1 and follows its organiser, the second is uncertified and wrote the top comment, and
 * the third is used to like it. ActivityShopTest and ActivityPhotoTest write an edited copy of the
 * seed to a temp file before the lazy server reads it.
 */
package com.seltevo.youni.activities.activityDetail

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.seltevo.youni.activities.passInfo.PassInfoActivity
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

/** The activity detail screen's jobs, from YouniActivityDetailActivity down to the server. */
class ActivityDetailJobsTest : DetailJobTest() {
    /**
     * The last three arguments, 0, false and null, open a normal detail; the preview test passes
     * true and a draft instead.
     */
    private fun open(id: Int, phone: String = "13800000001") {
        signIn(server, phone)
        launch(createYouniActivityDetailActivityIntent(app, id, 0, false, null))
    }

    /**
     * Both read the server's stored state, so a check sees what was saved, not what the screen
     * drew; data() throws on any non-Success result.
     */
    private fun activity(id: Int) = data { activities.queryActivityById(id) }
    private fun comments(id: Int) = data { activities.queryActivityCommentList(id) }

    /** Types into the comment box and sends. */
    private fun send(text: String) {
        // The comment box exists only after the tap that opened it, so this waits for an editable
        // node before typing.
        com.seltevo.youni.settle { compose.waitForIdle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(text)
        compose.onAllNodes(hasSetTextAction())[0].performImeAction()
        // The box closing after the IME action is the sign that the send was taken.
        holds { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun showsTheActivityAndItsComments() {
        open(1)
        // All of these come from seeded activity 1 and its comment thread; a partial match of each
        // is enough.
        waitFor("校园摄影展", "一层展厅", "1/100", "展出社员一年来的作品", "期待！@用户甲 一起去吗", "欢迎参加")
    }

    @Test
    fun navigatingToThePlaceOpensTheMapApp() {
        // Registers the map app's package so the app sees it as installed and can offer it as a
        // route target.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        open(1)
        // A before of -1 makes tapBefore use index i + 1, the clickable node right after the first
        // one carrying this text.
        tapBefore("私信", -1)
        tap("高德地图")
        holds { shows("校园摄影展") && shadowOf(app).peekNextStartedActivity() != null }
        // The route URI's destination latitude and longitude must be the seeded place's
        // coordinates.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("amapuri://route/plan/?dlat=39.99&dlon=116.3"))
    }

    @Test
    fun attendingReachesTheServer() {
        signIn(server, "13800000001")
        // Cancels the seeded attendance first so the button offers to attend; the counter then
        // goes from 0/100 to 1/100.
        data { activities.attendActivity(1, false) }
        launch(createYouniActivityDetailActivityIntent(app, 1, 0, false, null))
        tap("报名")
        waitFor("已报名", "1/100")
        assertTrue(activity(1).isAttend)
    }

    @Test
    fun cancellingAnAttendanceAsksFirst() {
        open(1)
        // Cancelling asks for confirmation first; the count then drops from 1/100 to 0/100.
        tap("已报名")
        tap("确认")
        waitFor("0/100")
        assertFalse(activity(1).isAttend)
    }

    @Test
    fun anUncertifiedUserIsOfferedTheCertification() {
        open(1, "13800000002")
        tap("报名")
        // Instead of attending, the uncertified second account is sent to PassInfoActivity, and
        // the server must still record no attendance.
        tap("了解获取")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PassInfoActivity::class.java.name, next.component!!.className)
        assertFalse(activity(1).isAttend)
    }

    @Test
    fun collectingReachesTheServer() {
        open(1)
        // Counting back from the attend button at index i, i - 2 is the collect button and i - 3
        // opens the more menu.
        tapBefore("已报名", 2)
        holds { activity(1).isCollected }
        tapBefore("已报名", 3) // the more menu offers to undo it
        waitFor("取消收藏")
    }

    @Test
    fun aCommentIsSentAndShown() {
        open(1)
        // The clickable node just before the attend button opens the comment box.
        tapBefore("已报名", 1)
        send("一起去看展")
        // The comment must be stored under accId 1, the account signed in by open().
        holds { comments(1).any { it.comment == "一起去看展" && it.commentAuthor.account.accId == 1 } }
    }

    @Test
    fun aReplyJoinsTheThread() {
        open(1)
        // Tapping a comment's text opens a reply addressed to its author.
        tap("期待！@用户甲 一起去吗")
        waitFor("回复 用户乙")
        send("好呀")
        // single() requires that the thread still has exactly one top-level comment, so the reply
        // must land among its second-level comments.
        holds { comments(1).single().secondLevelComments.any { it.comment == "好呀" } }
    }

    @Test
    fun likingAComment() {
        open(1, "13800000003")
        // -1 taps the clickable node right after the comment text.
        tapBefore("期待！@用户甲 一起去吗", -1)
        holds { comments(1).single().isLike }
    }

    @Test
    fun deletingOnesOwnComment() {
        // The second account wrote this comment, so its options offer deletion.
        open(1, "13800000002")
        tap("期待！@用户甲 一起去吗")
        tap("删除")
        tap("确认删除")
        holds { comments(1).isEmpty() }
    }

    @Test
    fun unfollowingTheOrganiser() {
        open(1)
        tap("已关注")
        tap("确认")
        holds { !activity(1).ownerFocus }
    }

    @Test
    fun blockingTheOrganiserFromTheMoreMenu() {
        open(1)
        tapBefore("已报名", 3)
        tap("拉黑")
        tap("加入黑名单")
        holds { activity(1).ownerBlack }
    }

    @Test
    fun sharingFromTheMoreMenu() {
        open(1)
        tapBefore("已报名", 3)
        tap("微信好友")
        // Sharing goes through the system chooser; the wrapped send intent's text must name the
        // activity.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("校园摄影展"))
    }

    @Test
    fun pullingDownReloadsTheActivity() {
        open(1)
        waitFor("1/100")
        // Changes attendance on the server behind the open screen, so only a reload can make 0/100
        // appear.
        data { activities.attendActivity(1, false) }
        // The first scrollable node is the page; swiping down on it triggers the reload.
        compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeDown() }
        waitFor("0/100")
    }

    @Test
    fun theButtonTextFollowsTheActivity() {
        signIn(server, "13800000001")
        // Activities 1, 2 and 3 are seeded in different states, so each one hits a different
        // branch of the label.
        assertEquals("已报名", getSaveButtonText(app, activity(1)))
        assertEquals("已领取", getSaveButtonText(app, activity(2)))
        assertEquals("活动已结束", getSaveButtonText(app, activity(3)))
    }

    @Test
    fun aPreviewShowsTheDraftAndIgnoresTaps() {
        signIn(server, "13800000002")
        // A preview is opened with id 0 and the draft passed in, so its content comes from the
        // draft rather than from the server.
        val draft = activity(1).copy(activityName = "草稿活动", isAttend = false, isPreview = true)
        launch(createYouniActivityDetailActivityIntent(app, 0, 0, true, draft))
        waitFor("草稿活动", "一层展厅")
        tap("报名")
        tapBefore("报名", 1)
        // After both taps, neither the certification prompt, a reply hint nor the seeded comment
        // may appear.
        assertFalse(shows("认证身份获取YPASS卡") || shows("回复 示例摄影社") || shows("期待！"))
    }

    @Test
    fun aReplyToAReplyStaysInItsThread() {
        open(1)
        tap("欢迎参加")
        waitFor("回复 示例摄影社")
        send("几点开始")
        val thread = comments(1).single().secondLevelComments
        // The new reply's replyCommentId must be the id of the second-level comment that was
        // tapped, not of the top-level one.
        assertEquals(thread.single { it.comment == "欢迎参加" }.id, thread.single { it.comment == "几点开始" }.replyCommentId)
        waitFor("回复示例摄影社: 几点开始")
    }
}


/** A discount activity whose coupon is taken in an external shop. */
class ActivityShopTest : DetailJobTest() {
    /**
     * The pattern matches quotes preceded by backslashes, that is, JSON held inside a string value
     * of the seed, and swaps the internal shop fields for external ones.
     */
    override val seed = Files.createTempFile("seed", ".json").also {
        Files.writeString(it, Files.readString(Paths.get("stubs/server/seed.json")).replace(
            "\\\"is_external_shop\\\":false,\\\"shop_type\\\":\\\"\\\",\\\"ios_schema\\\":\\\"\\\",\\\"android_schema\\\":\\\"\\\"",
            "\\\"is_external_shop\\\":true,\\\"shop_type\\\":\\\"taobao\\\",\\\"ios_schema\\\":\\\"\\\",\\\"android_schema\\\":\\\"taobao://item/1\\\""))
    }

    @Test
    fun theShopButtonOpensTheShop() {
        signIn(server, "13800000001")
        launch(createYouniActivityDetailActivityIntent(app, 2, 0, false, null))
        tap("前往商城")
        // The shop opens only after this confirmation, and it is opened by the schema written into
        // the seed.
        tap("是的")
        assertEquals("taobao://item/1", shadowOf(app).nextStartedActivity.dataString)
    }
}

/** An activity with no stored ratio, whose first photo can't be fetched to measure it. */
class ActivityPhotoTest : DetailJobTest() {
    /**
     * Points the first photo at a path the server does not hold and sets the ratio to 0.0, so the
     * screen must measure a photo it cannot fetch.
     */
    override val seed = Files.createTempFile("seed", ".json").also {
        Files.writeString(it, Files.readString(Paths.get("stubs/server/seed.json"))
            .replace("\"photos\": [\"/oss/seed/c5.png\"]", "\"photos\": [\"/oss/seed/missing.png\"]")
            .replace("\"description\": \"展出社员一年来的作品\", \"ratio\": 0.75", "\"description\": \"展出社员一年来的作品\", \"ratio\": 0.0"))
    }

    @Test
    fun theActivityIsShownAllTheSame() {
        signIn(server, "13800000001")
        launch(createYouniActivityDetailActivityIntent(app, 1, 0, false, null))
        // The test passes as long as the title and description still render after the failed
        // fetch.
        waitFor("校园摄影展", "展出社员一年来的作品")
    }
}
