/*
 * Sends feedback and reports through their screens against the test server, and checks the submit
 * rules and failure paths. The last test builds ReportViewModel directly to check which ids each
 * kind of report carries. data() runs a data-source call blocking and unwraps its Success, using
 * one lazily built retrofit. Toasts arrive asynchronously, so each test settles until one shows
 * before reading it.
 */
package com.seltevo.youni.activities.setting

import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import com.seltevo.youni.activities.setting.opinion.OpinionActivity
import com.seltevo.youni.activities.setting.report.ReportActivity
import com.seltevo.youni.activities.setting.report.ReportViewModel
import com.seltevo.youni.activities.setting.report.createReportActivityIntent
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.sys.EntityType
import com.seltevo.youni.core.model.sys.ReportType
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.ActivityDataSourceImpl
import com.seltevo.youni.core.net.datasource.ContentDataSourceImpl
import com.seltevo.youni.core.net.datasource.SysDataSourceImpl
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Feedback with pictures, and reports. */
@RunWith(RobolectricTestRunner::class)
class OpinionReportTest : SettingTestBase() {
    private val retrofit by lazy { ApiModule.retrofit(ApiModule.okHttp()) }

    /**
     * Any result other than Success fails the cast, and so fails the test.
     */
    private fun <T> data(call: suspend () -> Result<T>) = runBlocking { (call() as Success).data }

    @Before
    fun signedIn() {
        signIn(server, "13800000001")
    }

    @Test
    fun feedbackWithAPictureIsSent() {
        val scenario = launch<OpinionActivity>()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("发布按钮有时没反应")
        // pickPicture attaches the picture stored as picked.png in the cache, the file that the
        // failing-upload test deletes.
        scenario.pickPicture()
        compose.onNodeWithText("提交").performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(scenario.finished())
    }

    @Test
    fun feedbackTappedTwiceWhileSendingIsSentOnce() {
        launch<OpinionActivity>()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("发布按钮有时没反应")
        // holding keeps the server from answering while both taps land, so the second tap comes
        // while the first request is still in flight. The server must record only one.
        server.holding { repeat(2) { compose.onNodeWithText("提交").performClick() } }
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(1, server.records("opinion").size)
    }

    @Test
    fun reportingAPostWithAPictureIsSent() {
        // Post 1 is fetched first so that the report screen gets the whole post in its intent.
        val content = data { ContentDataSourceImpl(ApiModule.contentApi(retrofit)).queryContentById(1) }
        val scenario = launch<ReportActivity>(createReportActivityIntent(app, EntityType.Content, content = content))
        compose.onNodeWithText("举报内容").assertExists()
        compose.onNodeWithText("垃圾广告").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("重复发广告")
        scenario.pickPicture()
        compose.onNodeWithText("提交").performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(scenario.finished())
    }

    @Test
    fun reportNeedsATypeAndADescriptionWithinItsLimit() {
        launch<ReportActivity>(createReportActivityIntent(app, EntityType.Person, Account(2, AccountType.NormalUser, 0)))
        val description = compose.onNode(hasSetTextAction())
        description.performTextInput("好".repeat(200))
        // With text entered but no report type chosen, submit is disabled.
        compose.onNodeWithText("提交").assertHasNoClickAction()
        compose.onNodeWithText("侵权").performClick()
        compose.onNodeWithText("提交").assertHasClickAction()
        // The counter shows half the width; an edit past 200 is refused.
        description.performTextInput("好")
        // 200 full-width characters fill the counter to 200/200, and the extra character typed is
        // dropped from the field.
        compose.onNodeWithText("200/200").assertExists()
        description.assertTextEquals("好".repeat(200))
        description.performTextClearance()
        // A description of spaces only counts as empty and disables submit again.
        description.performTextInput("  ")
        compose.onNodeWithText("提交").assertHasNoClickAction()
    }

    @Test
    fun reportWhosePictureCannotBeUploadedFailsAndStaysOpen() {
        val scenario = launch<ReportActivity>(createReportActivityIntent(app, EntityType.Person, Account(2, AccountType.NormalUser, 0)))
        compose.onNodeWithText("其他").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("冒充他人")
        scenario.pickPicture()
        // Deleting the picked file after choosing it makes its upload fail at submit.
        File(app.cacheDir, "picked.png").delete()
        compose.onNodeWithText("提交").performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast())
        // A failed report keeps the screen open.
        scenario.onActivity { assertFalse(it.isFinishing) }
    }

    @Test
    fun reportNamesTheEntityItsParentAndItsAuthor() {
        val sys = SysDataSourceImpl(ApiModule.sysApi(retrofit))
        val contents = ContentDataSourceImpl(ApiModule.contentApi(retrofit))
        val activities = ActivityDataSourceImpl(ApiModule.ActivityApi(retrofit))
        // Builds the view model as the report screen would, with the entity stored under
        // KEY_REPORT_ENTITY_ followed by its key. It returns the five ids of the report the view
        // model builds.
        fun report(type: EntityType, key: String, entity: Any): List<Int> =
            ReportViewModel(sys, SavedStateHandle(mapOf("KEY_REPORT_ENTITY_TYPE" to type, "KEY_REPORT_ENTITY_$key" to entity)))
                .getReport(ReportType.ReportAbuse, "辱骂", emptyList())
                .run { listOf(entityId, entityRelatedId, authorAccId, authorAccType, authorRelatedId) }

        // The first comment on post 1 and the first on activity 1.
        val postComment = data { contents.queryContentCommentList(1) }[0]
        val activityComment = data { activities.queryActivityCommentList(1) }[0]
        // entity, its post or activity for a comment, then the author's account
        assertEquals(listOf(0, 0, 4, 1, 1), report(EntityType.Person, "ACCOUNT", Account(4, AccountType.Organization, 1)))
        // A post gives its own id 1, no related id, and its author's 2, 0 and 0.
        assertEquals(listOf(1, 0, 2, 0, 0), report(EntityType.Content, "CONTENT", data { contents.queryContentById(1) }))
        assertEquals(listOf(1, 0, 4, 1, 1), report(EntityType.Activity, "ACTIVITY", data { activities.queryActivityById(1) }))
        // A post comment carries its own id, with post 1 as the related id.
        assertEquals(listOf(postComment.id, 1, 1, 0, 0), report(EntityType.ContentComment, "CONTENT_COMMENT", postComment))
        assertEquals(listOf(activityComment.id, 1, 2, 0, 0), report(EntityType.ActivityComment, "ACTIVITY_COMMENT", activityComment))
    }
}
