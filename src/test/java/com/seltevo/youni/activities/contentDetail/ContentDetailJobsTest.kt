/*
 * Drives the post detail screen through its user-visible jobs against the seeded server. Each test
 * signs in, launches the screen for a post and acts on the composed UI. It then checks the outcome
 * either on screen or by reading the post or its comments back from the server. The helpers
 * `open`, `content`, `comments` and `send` share one order: the screen must show its comment bar
 * before any field is typed into. Reads through `data` see only what the server stored, so they
 * catch actions that changed the screen but never reached the server.
 */
package com.seltevo.youni.activities.contentDetail

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.labelDetail.LabelDetailActivity
import com.seltevo.youni.activities.locationDetail.LocationDetailActivity
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The post detail screen's jobs, from ContentDetailActivity down to the server. */
class ContentDetailJobsTest : DetailJobTest() {
    /**
     * Signs in as the given phone before launching, because the screen loads the post for whoever
     * is signed in; waiting for "评论" means the post has loaded. A commentId of 0 opens the post
     * with no comment in focus.
     */
    private fun open(id: Int, phone: String = "13800000001", commentId: Int = 0) = run {
        signIn(server, phone)
        launch(createContentDetailActivityIntent(app, id, commentId)).also { waitFor("评论") }
    }

    /**
     * Reads the post back from the server rather than from the screen, so a check fails if an
     * action changed only the UI.
     */
    private fun content(id: Int) = data { contents.queryContentById(id) }
    private fun comments(id: Int) = data { contents.queryContentCommentList(id) }

    /**
     * Waits until a text field exists, since the comment box is composed only after it is opened,
     * then types and sends with the keyboard's action key.
     */
    private fun send(text: String) {
        settle { compose.waitForIdle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(text)
        compose.onAllNodes(hasSetTextAction())[0].performImeAction()
    }

    @Test
    fun showsThePostAndItsComments() {
        open(1)
        waitFor("食堂新菜试吃", "二楼新窗口的番茄牛腩不错", "美食", "示例大学第二食堂", "看起来很好吃 @用户丙", "明天一起去")
    }

    @Test
    fun likingAndCollectingReachTheServer() {
        open(1, "13800000002")
        tapClickable(-3)
        tapClickable(-2)
        // Both flags are read from the server, so the like and the collect have to have been
        // stored, not just drawn.
        holds { content(1).isLike && content(1).isCollected }
        tapClickable(-6) // the more menu offers to undo both
        waitFor("取消点赞", "取消收藏")
    }

    @Test
    fun aCommentIsSent() {
        open(1)
        tapClickable(-1)
        send("下次一起")
        // The server must hold the new comment before the screen is expected to list it.
        holds { comments(1).any { it.comment == "下次一起" } }
        waitFor("下次一起")
    }

    @Test
    fun theCommentBoxKeepsToThreeHundredCharacters() {
        open(1)
        tapClickable(-1)
        settle { compose.waitForIdle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // Types 301 characters so the box has one more than it may hold.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("好".repeat(301))
        waitFor("300/300字")
        // The field's editable text keeps exactly 300 characters: the 301st is dropped and the
        // counter reads 300/300.
        assertEquals("好".repeat(300), compose.onAllNodes(hasSetTextAction())[0].fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun aReplyJoinsTheThread() {
        open(2, "13800000002")
        // Tapping a comment turns the box into a reply to that comment's author, which the "回复"
        // hint confirms.
        tap("具体在哪一层？")
        waitFor("回复 用户丙")
        send("二楼")
        // Post 2 has a single top-level comment, and the reply has to land among its second-level
        // comments.
        holds { comments(2).single().secondLevelComments.any { it.comment == "二楼" } }
    }

    @Test
    fun likingAComment() {
        open(1, "13800000003")
        tapBefore("看起来很好吃", -1)
        holds { comments(1).single().isLike }
    }

    @Test
    fun deletingOnesOwnComment() {
        open(1, "13800000002")
        tap("明天一起去")
        tap("删除")
        tap("确认删除")
        // The deleted comment was the only reply, so the top-level comment is left with no
        // second-level comments.
        holds { comments(1).single().secondLevelComments.isEmpty() }
    }

    @Test
    fun unfollowingTheAuthor() {
        open(1)
        tap("已关注")
        tap("确认")
        holds { !content(1).authorFocus }
    }

    @Test
    fun blockingTheAuthorFromTheMoreMenu() {
        open(1, "13800000003")
        tapClickable(-6)
        tap("拉黑")
        tap("加入黑名单")
        holds { content(1).authorBlack }
    }

    @Test
    fun deletingOnesOwnPostHandsItsIdBack() {
        val scenario = open(1, "13800000002")
        tapClickable(-6)
        tap("删除")
        tap("确认删除")
        // Reading the scenario's result fails until the activity is finishing, so runCatching
        // turns that into false and `holds` keeps polling.
        holds { runCatching { scenario.result.resultCode == Activity.RESULT_OK }.getOrDefault(false) }
        assertEquals(1, scenario.result.resultData.getIntExtra("KEY_DELETED_CONTENT_ID", 0))
        // Once deleted, the post can no longer be fetched, and the query answers with a Failure.
        assertTrue(runBlocking { contents.queryContentById(1) } is Failure)
    }

    @Test
    fun aLabelOpensItsPage() {
        open(1)
        tap("美食")
        // The label page is not launched here; the test only checks the intent the screen started
        // and the label name it carries.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LabelDetailActivity::class.java.name, next.component!!.className)
        assertEquals("美食", next.getStringExtra("KEY_LABEL_NAME"))
    }

    @Test
    fun thePlaceOpensTheMap() {
        open(1)
        tap("示例大学第二食堂")
        assertEquals(LocationDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun openingFromACommentCountOpensTheBox() {
        // A commentId of -1 makes the screen open its comment box as soon as it shows, so a text
        // field must exist without any tap.
        open(1, commentId = -1)
        settle { compose.waitForIdle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
    }
}
