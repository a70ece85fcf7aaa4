package com.seltevo.youni.activities.publish

import android.app.Activity
import android.content.Intent
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity
import com.seltevo.youni.activities.personInfoEditor.ScreenTest
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.CertificationStatus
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
    private val content by lazy { ContentDataSourceImpl(ApiModule.contentApi(ApiModule.retrofit(ApiModule.okHttp()))) }
    private fun publisher() = launch<PublishContentActivity>(createPublishContentActivityIntent(app))

    @Test
    fun picturePostIsPublishedWithCampusSharing() {
        signIn(server, "13800000001")
        val screen = publisher()
        screen.waitFor("校园分享")
        screen.tapImageTile()
        answer(screen, Intent().setData(png()))
        screen.type(0, "操场")
        screen.type(1, "傍晚的操场")
        screen.tap("校园分享")
        screen.tap("发布")
        check(until { screen.isFinishing })
        assertEquals("发布成功", toast())
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val id = result.resultIntent.getIntExtra(KEY_NEW_CONTENT_ID, 0)
        val post = runBlocking { (content.queryContentById(id) as Success).data }
        assertEquals("操场" to "傍晚的操场", post.title to post.content)
        assertTrue(post.collegeSharing && post.pictures.single().contains("/oss/"))
    }

    @Test
    fun topicLabelIsSearchedAndChosen() {
        signIn(server, "13800000001")
        val screen = publisher()
        screen.waitFor("添加话题")
        screen.tap("添加话题")
        child<LabelSelectActivity>(screen) {
            waitFor("选择话题")
            type(0, "咖")
            waitFor("咖啡")
            tap("咖啡")
        }
        screen.waitFor("咖啡")
    }

    @Test
    fun mentionedUsersAreChosenFromTheFollowed() {
        signIn(server, "13800000001")
        val screen = publisher()
        screen.waitFor("提醒谁看")
        screen.tap("提醒谁看")
        child<AtSelectActivity>(screen) {
            waitFor("用户乙")
            tap("用户乙")
            tap("确定")
        }
        screen.waitFor("用户乙")
    }

    @Test
    fun placeIsChosenAroundTheDevicesPosition() {
        signIn(server, "13800000001")
        val screen = publisher()
        screen.waitFor("添加位置")
        screen.tap("添加位置")
        child<PositionSelectActivity>(screen) {
            waitFor("故宫博物院")
            tap("故宫博物院")
        }
        screen.waitFor("故宫博物院")
    }

    @Test
    fun uncertifiedUserIsPromptedToCertify() {
        signIn(server, "13800000002")
        val screen = publisher()
        screen.waitFor("校园分享")
        check(until { screen.imageTiles().size > 1 }) // the card is up: its button comes before its close icon
        screen.tapImageTile(screen.imageTiles().size - 2)
        child<AccountDetailInfoItemEditorActivity>(screen) { certifyAsUser() }
        check(until { screen.imageTiles().size == 1 })
        val saved = SpUtilsMMKV.mmkv!!.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)!!
        assertEquals(CertificationStatus.CertificationInProcess, saved.certificationStatus)
        assertEquals(CertificationStatus.CertificationInProcess, runBlocking { (acc.queryAccountDetailInfo(saved.account) as Success).data }.certificationStatus)
    }
}
