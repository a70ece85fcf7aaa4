/*
 * Robolectric checks of the rules the item editor enforces and of how the edit hub takes its
 * results, built on ScreenTest. Each test opens the hub, taps a row, and runs the started editor
 * through child. child waits for the editor to finish and hands its result back to the hub. The
 * outcome is then read from the hub's screen, from the toast, and from the stub server through
 * server(). A test that needs the editor to stay open launches it straight from the hub's recorded
 * request instead.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.content.Intent
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.Gender
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules of the item editor and of the hub's handling of its results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ItemEditorRulesTest : ScreenTest() {
    /**
     * The stub server's view of the signed-in account. The cast to Success throws if the request
     * fails, which ends the test there.
     */
    private fun server() = runBlocking { (acc.queryAccountDetailInfo(AccountUtil.selfAccount) as Success).data }

    private fun userHub(): AccountDetailInfoEditorActivity {
        signIn(server, "13800000001")
        // The hub is returned only once the account's name shows, so the profile has loaded before
        // any row is tapped.
        return launch<AccountDetailInfoEditorActivity>(createAccountDetailInfoEditorActivityIntent(app)).also { it.waitFor("用户甲") }
    }

    @Test
    fun nameNeedsAChangeOfTwoCharactersAndBackKeepsTheOldOne() {
        val hub = userHub()
        hub.tap("名字")
        val result = child<AccountDetailInfoItemEditorActivity>(hub) {
            waitFor("保存")
            // Save starts untappable. One typed character still leaves it that way, and two make
            // it tappable.
            assertFalse(canTap("保存"))
            type(0, "a")
            assertFalse(canTap("保存"))
            type(0, "ab")
            assertTrue(canTap("保存"))
            // Leaving through back instead of save hands the unchanged name back as KEY_NEW_INFO,
            // and the server keeps it.
            back()
        }
        assertEquals("用户甲", result!!.getStringExtra(KEY_NEW_INFO))
        assertTrue(hub.shows("用户甲"))
        assertEquals("用户甲", server().name)
    }

    @Test
    fun signatureStopsAtAHundredCharacters() {
        val hub = userHub()
        hub.tap("个性签名")
        child<AccountDetailInfoItemEditorActivity>(hub) {
            waitFor("/100")
            // 99 + 2 = 101 characters are typed one by one. Input stops at 100, so only the first
            // of the last two lands, and 99 copies plus one character are saved.
            type(0, "签".repeat(99) + "名字")
            waitFor("100/100")
            tap("保存")
        }
        assertEquals("签".repeat(99) + "名", server().signature)
    }

    @Test
    fun youniCodeTakesLettersDigitsAndUnderscoreAndChangesOnce() {
        val hub = userHub()
        hub.tap("Youni号")
        child<AccountDetailInfoItemEditorActivity>(hub) {
            type(0, "yc_01-x")
            // The hyphen is dropped as it is typed, which leaves yc_01x.
            waitFor("yc_01x")
            paste(0, "yc_-01x") // a sign put inside the code is refused too
            tap("保存")
        }
        hub.waitFor("yc_01x")
        assertEquals("yc_01x", server().yCode)
        hub.tap("Youni号")
        // Once the code has been changed, a second tap on the row is refused with a toast and no
        // editor is started.
        assertEquals("Youni号只能修改一次，你已修改过", toast())
        assertNull(shadowOf(hub).nextStartedActivityForResult)
    }

    @Test
    fun youniCodeTakenByAnotherKeepsTheEditorOpen() {
        val hub = userHub()
        hub.tap("Youni号")
        // Launched without child, because child waits for the editor to finish and this one must
        // not.
        val editor = launch<AccountDetailInfoItemEditorActivity>(shadowOf(hub).nextStartedActivityForResult.intent)
        editor.type(0, "Y10000002")
        editor.tap("保存")
        // Twenty idle rounds give the save request time to be answered before the editor is
        // checked.
        idle(20)
        assertFalse(editor.isFinishing)
        // The code keeps its seeded value, because the wanted one belongs to another account.
        assertEquals("Y10000001", server().yCode)
    }

    @Test
    fun genderIsSentAsItsTypeAndShownAsText() {
        val hub = userHub()
        hub.tap("性别")
        child<AccountDetailInfoItemEditorActivity>(hub) { waitFor("女"); tap("女"); tap("保存") }
        hub.waitFor("女")
        // The server holds the Gender value, while the hub shows its text.
        assertEquals(Gender.Female, server().gender)
    }

    @Test
    fun certificationInReviewIsShownAndNotOpenedAgain() {
        signIn(server, "13800000002")
        val hub = launch<AccountDetailInfoEditorActivity>(createAccountDetailInfoEditorActivityIntent(app))
        hub.waitFor("未认证，点击认证")
        hub.tap("未认证，点击认证")
        child<AccountDetailInfoItemEditorActivity>(hub) { certifyAsUser() }
        hub.waitFor("认证审核中")
        hub.tap("认证审核中")
        // Tapping the in-review row starts nothing.
        assertNull(shadowOf(hub).nextStartedActivityForResult)
        // The editor is opened directly with an Uncertified submit object. It still shows the
        // submitted state and not the form's name field.
        val obj = CertificationSubmitObj(AccountType.NormalUser, CertificationStatus.Uncertified)
        val editor = launch<AccountDetailInfoItemEditorActivity>(
            createAccountDetailInfoItemEditorActivityIntent(app, DetailInfoType.Certification, "", obj))
        editor.waitFor("正在审核中")
        assertTrue(editor.shows("身份认证已提交"))
        assertFalse(editor.shows("姓名"))
    }

    @Test
    fun failedAvatarUploadIsToldAndChangesNothing() {
        val hub = userHub()
        // Stopping the server first makes the avatar upload fail after the image is picked and
        // cropped.
        server.stop()
        hub.tapImageTile()
        answer(hub, Intent().setData(png()))
        answer(hub, Intent().putExtra("KEY_CROPPED_IMG_URI", png("c.png")))
        check(until { toast() != null })
        assertEquals("头像上传失败", toast())
        // The account detail cached locally under ACCOUNT_DETAIL_INFO still holds the seeded
        // avatar address.
        val saved = SpUtilsMMKV.mmkv!!.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)!!
        assertTrue(saved.avatarUrl.endsWith("/oss/seed/u1.png"))
    }
}
