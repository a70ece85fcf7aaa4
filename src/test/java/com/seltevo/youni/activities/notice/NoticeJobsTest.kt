/*
 * Robolectric checks of the notice lists against the stubbed server that AppJob provides. Each
 * test signs a seeded account in, launches NoticeActivity for one NoticeType, and reads or taps
 * its rows. A tap is judged only by the intent it starts, so no second screen is opened. Sign-in
 * always comes before the launch, since the rows shown depend on the account. The organisation and
 * merchant tests pass their own login call to signIn.
 */
package com.seltevo.youni.activities.notice

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.activityDetail.KEY_ACTIVITY_ID
import com.seltevo.youni.activities.activityDetail.YouniActivityDetailActivity
import com.seltevo.youni.activities.contentDetail.ContentDetailActivity
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.activities.person.PersonActivity
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.datasource.ActivityDataSourceImpl
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NoticeJobsTest : AppJob() {
    /**
     * Each launch is closed through use before the next step or loop round starts another.
     */
    private fun notices(type: NoticeType) = ActivityScenario.launch<NoticeActivity>(createNoticeActivityIntent(app, type))

    @Test
    fun eachNoticeOpensWhatItIsAbout() {
        signIn(server, "13800000001")
        // Each type is paired with text from one of its rows and the screen that a tap on that row
        // must start. The type's name is the assertion message, so a failure says which list
        // broke.
        mapOf(
            NoticeType.Activity to ("即将在" to YouniActivityDetailActivity::class.java),
            NoticeType.LikeAndCollect to ("赞了你的内容" to ContentDetailActivity::class.java),
            NoticeType.NewFocus to ("样例学院" to PersonActivity::class.java),
            NoticeType.CommentAt to ("评论了你的内容" to ContentDetailActivity::class.java),
        ).forEach { (type, item) ->
            notices(type).use {
                tap(item.first, part = true)
                assertEquals(type.name, item.second.name, started().component!!.className)
            }
        }
    }

    @Test
    fun collectingAnActivityTellsItsOrganisation() {
        signIn(server, "13800000003")
        // The collect is sent while the student is still signed in and before the organisation
        // signs in, so the organisation has a notice about activity 1 to tap.
        runBlocking { ActivityDataSourceImpl(ApiModule.ActivityApi(ApiModule.retrofit(ApiModule.okHttp()))).collectActivity(1, true) }
        signIn(server, "13900000001") { orgLoginByCode("13900000001", it) }
        notices(NoticeType.LikeAndCollect).use {
            tap("收藏了你的活动", part = true)
            // The detail screen gets the activity id as an extra; a missing extra reads as 0 and
            // fails the check.
            assertEquals(1, started().getIntExtra(KEY_ACTIVITY_ID, 0))
        }
    }

    @Test
    fun aMerchantCountsItsPasscodeChecksUpToTheChosenEndDay() {
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        // The records page is reached by tapping its entry in the activity notices. The intent
        // that the tap starts is kept and launched again on its own below.
        val records = notices(NoticeType.Activity).use { tap("扫码验证记录"); started() }
        ActivityScenario.launch<NoticeActivity>(records).use {
            tap("选择结束日期")
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The dialog's positive button keeps the default date. The prompt text going away
            // shows that the choice was taken before the count is read.
            await { !shown("选择结束日期") }
            waitFor("已参加学生咖啡八折活动", part = true)
            // With the seeded data, one check is expected up to the chosen end day.
            assertTrue(shown("1"))
        }
    }

    @Test
    fun aMovedActivityTellsItsNewStartTime() {
        signIn(server, "13800000001")
        notices(NoticeType.Activity).use {
            waitFor("活动时间已变更为", part = true)
            // The text is read from the first node that holds the phrase as a substring. The
            // pattern needs a month, a day and a two-digit hour and minute after it, such as 3月15日
            // 09:30, and the full text serves as the failure message.
            val text = compose.onAllNodesWithText("活动时间已变更为", true).fetchSemanticsNodes()[0].config[SemanticsProperties.Text][0].text
            assertTrue(text, Regex("活动时间已变更为 \\d+月\\d+日 \\d\\d:\\d\\d").containsMatchIn(text))
        }
    }
}
