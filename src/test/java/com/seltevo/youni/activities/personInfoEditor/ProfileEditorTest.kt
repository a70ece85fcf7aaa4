/*
 * Robolectric checks of the profile hub, AccountDetailInfoEditorActivity, for the stub server's
 * user, organisation and business accounts, built on ScreenTest. Each test signs an account in
 * first, opens the hub, and waits for a value from that profile so loading is over before any tap.
 * Image rows go through the picker and then the crop screen, answered in that order by
 * pickAndCrop. Text, place and college rows run the item editor through child, and the birthday
 * uses the platform date dialog. Results are checked on the hub and against the server through
 * server().
 */
package com.seltevo.youni.activities.personInfoEditor

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import com.seltevo.youni.activities.img.CropImgActivity
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The edit-my-profile hub (AccountDetailInfoEditorActivity) and the editors and pickers it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ProfileEditorTest : ScreenTest() {
    /**
     * Launching needs a signed-in account, so every test calls signIn before this.
     */
    private fun hub() = launch<AccountDetailInfoEditorActivity>(createAccountDetailInfoEditorActivityIntent(app))
    private fun server() = runBlocking { (acc.queryAccountDetailInfo(AccountUtil.selfAccount) as Success).data }

    /** Picks the PNG, has it cropped (the crop screen answers with it); returns the crop request. */
    private fun pickAndCrop(hub: AccountDetailInfoEditorActivity): Intent {
        // The picker is answered first with a fresh PNG. The hub then starts the crop screen,
        // which is answered with a second file, and that crop request is what the helper returns.
        answer(hub, Intent().setData(png()))
        val crop = answer(hub, Intent().putExtra("KEY_CROPPED_IMG_URI", png("c.png")))
        assertEquals(CropImgActivity::class.java.name, crop.component!!.className)
        return crop
    }

    /**
     * The month is zero-based as in Calendar, so pickDate(2001, 0, 2) gives 2001-01-02.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(year, month, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // idle lets the hub handle the chosen date, and any server call it makes, before the test
        // reads the result.
        idle()
    }

    @Test
    fun hubShowsTheUsersProfile() {
        signIn(server, "13800000001")
        val hub = hub()
        hub.waitFor("用户甲")
        listOf("编辑个人资料", "已认证", "Y10000001", "示例市", "示例大学", "计算机", "喜欢拍照和自习").forEach { assertTrue(it, hub.shows(it)) }
    }

    @Test
    fun organisationAvatarIsUploadedAndSaved() {
        signIn(server, "13900000001") { orgLoginByCode("13900000001", it) }
        val hub = hub()
        hub.waitFor("编辑组织资料")
        hub.tapImageTile()
        val crop = pickAndCrop(hub)
        // The crop request's ratio extras, X over Y in integer division, must come to 1, for
        // example 1 / 1.
        assertEquals(1, crop.getIntExtra("KEY_RATIO_X", 0) / crop.getIntExtra("KEY_RATIO_Y", 0))
        // Waits up to until's limit for the upload's toast. If none came, the assertions below
        // fail.
        until { toast() != null }
        assertEquals("头像修改成功", toast())
        assertTrue(server().avatarUrl.contains("/oss/"))
    }

    @Test
    fun businessBackgroundIsUploadedAndSaved() {
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        val hub = hub()
        hub.waitFor("编辑商家资料")
        hub.tap("背景图")
        val crop = pickAndCrop(hub)
        // The background crop must ask for the package's backRatioX as its X part.
        assertEquals(backRatioX, crop.getIntExtra("KEY_RATIO_X", 0))
        until { toast() != null }
        assertEquals("背景图修改成功", toast())
        assertTrue(server().backUrl.contains("/oss/"))
    }

    @Test
    fun nameIsEditedAndSavedOnTheServer() {
        signIn(server, "13800000001")
        val hub = hub()
        hub.waitFor("用户甲")
        hub.tap("名字")
        child<AccountDetailInfoItemEditorActivity>(hub) {
            waitFor("保存")
            type(0, "小甲同学")
            tap("保存")
        }
        hub.waitFor("小甲同学")
        assertEquals("小甲同学", server().name)
    }

    @Test
    fun businessPositionIsPickedByCountryRegionAndCity() {
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        val hub = hub()
        hub.waitFor("示例市")
        hub.tap("所在地")
        child<AccountDetailInfoItemEditorActivity>(hub) { pick("西部省", "西城") }
        hub.waitFor("西城")
        // The server stores the place as a position whose cityName is the picked city.
        assertEquals("西城", server().position.cityName)
    }

    @Test
    fun collegeIsPickedSavedAndSeedsTheCampusScreens() {
        signIn(server, "13800000001")
        val hub = hub()
        hub.waitFor("示例大学")
        hub.tap("学校")
        child<AccountDetailInfoItemEditorActivity>(hub) { pick("东部省", "样例学院") }
        hub.waitFor("样例学院")
        assertEquals("样例学院", server().college.collegeName)
        // Picking a college also writes it to MMKV under the key for the home screen's college
        // sub-screen selection.
        val seeded = SpUtilsMMKV.mmkv!!.decodeParcelable("HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE", College::class.java)
        assertEquals("样例学院", seeded!!.collegeName)
    }

    @Test
    fun birthdayIsPickedAndSavedOnTheServer() {
        signIn(server, "13800000001")
        val hub = hub()
        hub.waitFor("2003-05-12")
        hub.tap("生日")
        pickDate(2001, 0, 2)
        hub.waitFor("2001-01-02")
        // DateUtil turns the server's birthday back into the same text the hub shows, so both can
        // be compared to one string.
        assertEquals("2001-01-02", DateUtil.convertDateToDateString(server().birthday))
    }

    @Test
    fun birthdayAfterTodayIsRefused() {
        signIn(server, "13800000001")
        val hub = hub()
        hub.waitFor("2003-05-12")
        hub.tap("生日")
        // January 1 of next year is after today on any day the test runs.
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1)
        assertEquals("生日不能晚于今天", toast())
        assertTrue(hub.shows("2003-05-12"))
        // The refused date leaves both the hub and the server on the seeded birthday.
        assertEquals("2003-05-12", DateUtil.convertDateToDateString(server().birthday))
    }

    @Test
    fun userCertificationIsSubmittedWithMaterials() {
        // The second seeded user starts uncertified. After submitting, the hub's row switches to
        // in-review and the server holds CertificationInProcess.
        signIn(server, "13800000002")
        val hub = hub()
        hub.waitFor("未认证，点击认证")
        hub.tap("未认证，点击认证")
        child<AccountDetailInfoItemEditorActivity>(hub) { certifyAsUser() }
        hub.waitFor("认证审核中")
        assertEquals(CertificationStatus.CertificationInProcess, server().certificationStatus)
    }

    @Test
    fun businessCertificationIsSubmittedAndShownInReview() {
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        val obj = CertificationSubmitObj(AccountType.Business, CertificationStatus.Uncertified)
        // The business form is opened directly with an Uncertified business submit object, not
        // from a hub row.
        val editor = launch<AccountDetailInfoItemEditorActivity>(
            createAccountDetailInfoItemEditorActivityIntent(app, DetailInfoType.Certification, "", obj))
        editor.waitFor("商家认证")
        // The first four text fields are filled in tree order, one value each.
        listOf("示例咖啡馆", "用户乙", "13800000002", "餐饮").forEachIndexed { i, text -> editor.type(i, text) }
        editor.tap("城市")
        // The city is picked in a nested item editor that the form itself starts, and its result
        // goes back to the form.
        child<AccountDetailInfoItemEditorActivity>(editor) { pick("东部省", "示例市") }
        editor.waitFor("示例市")
        editor.tapImageTile()
        // One picked image serves as the material.
        answer(editor, Intent().setData(png()))
        editor.tap("提交")
        editor.waitFor("正在审核中")
        assertTrue(editor.shows("材料已提交"))
        assertEquals(CertificationStatus.CertificationInProcess, server().certificationStatus)
    }
}
