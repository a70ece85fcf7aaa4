/*
 * Fills in and publishes the activity form as an organisation account, then checks the toast, the
 * result code and the record the server keeps. form() signs in and waits for the cover prompt, so
 * every later step acts on a drawn screen. pickTime answers the date dialog before the time
 * dialog. edit taps a row, runs the steps in the item editor that opens and saves there.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity
import com.seltevo.youni.activities.personInfoEditor.ScreenTest
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Publishing an activity for review (PublishActivityActivity) with the editor's pickers it borrows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PublishActivityTest : ScreenTest() {
    private fun form(): PublishActivityActivity {
        // orgLoginByCode makes the signed-in account an organisation one.
        signIn(server, "13900000001") { orgLoginByCode("13900000001", it) }
        return launch<PublishActivityActivity>(createPublishActivityActivityIntent(app)).also { it.waitFor("添加封面") }
    }

    /**
     * The date dialog must be confirmed first, because the time dialog is only looked up after it,
     * and each idle lets a click take effect. Months are zero-based, so 5 shows as 06, and the
     * minute is always 30: pickTime(6, 14) gives the "-06-06 14:30" checked later.
     */
    private fun pickTime(day: Int, hour: Int) {
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2030, 5, day); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(hour, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
    }

    /** Opens a row that borrows the item editor, and picks or writes there. */
    private fun PublishActivityActivity.edit(row: String, steps: AccountDetailInfoItemEditorActivity.() -> Unit) {
        tap(row)
        // The steps run first and 保存 is tapped last, so they must leave a value ready to save.
        child<AccountDetailInfoItemEditorActivity>(this) { steps(); tap("保存") }
    }

    @Test
    fun organisationPublishesAnActivityForReview() {
        val form = form()
        form.tapImageTile() // the pictures' add tile (a chosen cover would be one too)
        answer(form, Intent().setData(png()))
        // The cover needs two answers: first the picked image, then the cropped image's address
        // under KEY_CROPPED_IMG_URI.
        form.tap("添加封面")
        answer(form, Intent().setData(png()))
        answer(form, Intent().putExtra("KEY_CROPPED_IMG_URI", png("cover.png")))
        form.edit("选择活动类型") { waitFor("线下活动"); tap("线下活动") }
        form.type(0, "周末校园摄影分享会")
        form.type(1, "30")
        form.tap("选择活动开始时间"); pickTime(6, 14)
        form.tap("选择活动结束时间"); pickTime(6, 17)
        form.tap("选择城市")
        // The city is picked at two levels, without the save tap that edit adds.
        child<AccountDetailInfoItemEditorActivity>(form) { pick("东部省", "示例市") }
        form.tap("选择活动地点")
        child<PositionSelectActivity>(form) { waitFor("北京大学"); tap("北京大学") }
        form.edit("填写详细地点") { type(0, "二号楼101") }
        // The categories arrive after the editor's first frame, as the launch of every screen here lets them.
        form.edit("选择活动分类") { waitFor("文艺"); tap("文艺") }
        form.type(2, "带上相机一起拍校园")
        // Each chosen value must show on the form before publishing, so the publish tap sees a
        // complete form.
        listOf("线下活动", "2030-06-06 14:30", "示例市", "北京大学", "二号楼101", "文艺").forEach { form.waitFor(it) }
        form.tap("发布")
        check(until { form.isFinishing })
        assertEquals("已提交审核", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // single() also requires that exactly one record was submitted.
        assertEquals(listOf("文艺"), server.records("certification-org-activity").single()["category"])
    }
}
