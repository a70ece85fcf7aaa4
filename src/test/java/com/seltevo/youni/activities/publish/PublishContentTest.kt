/*
 * Publishes picture posts against the test server and reads each one back to check what was
 * stored. publisher() signs in and waits for the topic row. The publish extension adds one picture
 * and a title, taps publish, checks the toast and RESULT_OK, then fetches the new post by the id
 * in the result intent. Each picker test chooses in its child screen and waits for the choice to
 * show on the post screen before publishing. The last test instead follows the certification card
 * shown to an uncertified account.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity
import android.content.Intent
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity
import com.seltevo.youni.activities.personInfoEditor.ScreenTest
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.ContentDataSourceImpl
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Publishing a picture post (PublishContentActivity) and the pickers it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PublishContentTest : ScreenTest() {
    /**
     * Built lazily, so the client is only made on first use inside a test.
     */
    private val content by lazy { ContentDataSourceImpl(ApiModule.contentApi(ApiModule.retrofit(ApiModule.okHttp()))) }
    private fun publisher(): PublishContentActivity {
        signIn(server, "13800000001")
        return launch<PublishContentActivity>(createPublishContentActivityIntent(app)).also { it.waitFor("添加话题") }
    }

    /** Adds the picture and the title, publishes, and reads the new post back from the server. */
    private fun PublishContentActivity.publish(title: String = "操场"): Content {
        tapImageTile()
        answer(this, Intent().setData(png()))
        type(0, title)
        tap("发布")
        check(until { isFinishing })
        assertEquals("发布成功", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        // A missing extra gives 0, and any non-Success answer then fails the cast and so the test.
        val id = shadowOf(this).resultIntent.getIntExtra(KEY_NEW_CONTENT_ID, 0)
        return runBlocking { (content.queryContentById(id) as Success).data }
    }

    @Test
    fun picturePostIsPublishedWithCampusSharing() {
        val screen = publisher()
        screen.type(1, "傍晚的操场")
        // Sets the campus-sharing flag that is checked as collegeSharing below.
        screen.tap("校园分享")
        val post = screen.publish()
        assertEquals("操场" to "傍晚的操场", post.title to post.content)
        // The one uploaded picture is stored under an /oss/ path.
        assertTrue(post.collegeSharing && post.pictures.single().contains("/oss/"))
    }

    @Test
    fun topicLabelIsSearchedChosenAndPublished() {
        val screen = publisher()
        screen.tap("添加话题")
        // One typed character is enough for the search to offer 咖啡.
        child<LabelSelectActivity>(screen) { type(0, "咖"); waitFor("咖啡"); tap("咖啡") }
        screen.waitFor("咖啡")
        assertEquals(listOf("咖啡"), screen.publish().labels.map { it.labelName })
    }

    @Test
    fun mentionedUserIsChosenFromTheFollowedAndPublished() {
        val screen = publisher()
        screen.tap("提醒谁看")
        child<AtSelectActivity>(screen) { waitFor("用户乙"); tap("用户乙"); tap("确定") }
        screen.waitFor("用户乙")
        // 用户乙 is the account with accId 2.
        assertEquals(listOf(2), screen.publish().ats.map { it.account.accId })
    }

    @Test
    fun placeIsChosenAroundTheDevicesPositionAndPublished() {
        val screen = publisher()
        screen.tap("添加位置")
        child<PositionSelectActivity>(screen) { waitFor("故宫博物院"); tap("故宫博物院") }
        screen.waitFor("故宫博物院")
        val post = screen.publish()
        assertTrue(post.positionValid)
        // The latitude is compared exactly, as a Double inside the pair.
        assertEquals("故宫博物院" to 39.9163, post.positionDetail to post.latitude)
    }

    @Test
    fun uncertifiedUserIsPromptedToCertify() {
        signIn(server, "13800000002")
        val screen = launch<PublishContentActivity>(createPublishContentActivityIntent(app))
        screen.waitFor("校园分享")
        check(until { screen.imageTiles().size > 1 }) // the card is up: its button comes before its close icon
        // The card's button sits just before its close icon, which is the last tile, so index size
        // - 2 picks the button.
        screen.tapImageTile(screen.imageTiles().size - 2)
        child<AccountDetailInfoItemEditorActivity>(screen) { certifyAsUser() }
        // A return to one tile means the card is gone.
        check(until { screen.imageTiles().size == 1 })
        // The certification must show as in process in two places: the account stored locally
        // under ACCOUNT_DETAIL_INFO and the server's copy.
        val saved = SpUtilsMMKV.mmkv!!.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)!!
        assertEquals(CertificationStatus.CertificationInProcess, saved.certificationStatus)
        assertEquals(CertificationStatus.CertificationInProcess, runBlocking { (acc.queryAccountDetailInfo(saved.account) as Success).data }.certificationStatus)
    }
}
