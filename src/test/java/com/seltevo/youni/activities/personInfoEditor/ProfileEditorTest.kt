package com.seltevo.youni.activities.personInfoEditor

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.seltevo.youni.activities.img.CropImgActivity
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The edit-my-profile hub (AccountDetailInfoEditorActivity) and what its rows reach. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ProfileEditorTest : ScreenTest() {
    private fun hub() = launch<AccountDetailInfoEditorActivity>(createAccountDetailInfoEditorActivityIntent(app))
    private fun server() = runBlocking { (acc.queryAccountDetailInfo(AccountUtil.selfAccount) as Success).data }

    /** Picks the PNG, has it cropped (the crop screen answers with it) and waits for the upload. */
    private fun pickAndCrop(hub: AccountDetailInfoEditorActivity): Intent {
        answer(hub, Intent().setData(png()))
        val crop = answer(hub, Intent().putExtra("KEY_CROPPED_IMG_URI", png("c.png")))
        assertEquals(CropImgActivity::class.java.name, crop.component!!.className)
        return crop
    }

    @Test
    fun hubShowsTheUsersProfile() {
        signIn(server, "13800000001")
        hub()
        waitFor("用户甲")
        listOf("编辑个人资料", "已认证", "Y10000001", "示例市", "示例大学", "计算机", "喜欢拍照和自习").forEach { assertTrue(it, shown(it)) }
    }

    @Test
    fun organisationAvatarIsUploadedAndSaved() {
        signIn(server, "13900000001") { orgLoginByCode("13900000001", it) }
        val hub = hub()
        waitFor("编辑组织资料")
        compose.onAllNodes(hasClickAction())[0].performClick() // the avatar (the app bar comes last)
        val crop = pickAndCrop(hub)
        assertEquals(1, crop.getIntExtra("KEY_RATIO_X", 0) / crop.getIntExtra("KEY_RATIO_Y", 0))
        until { toast() != null }
        assertEquals("头像修改成功", toast())
        assertTrue(server().avatarUrl.contains("/oss/"))
    }

    @Test
    fun businessBackgroundIsUploadedAndSaved() {
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        val hub = hub()
        waitFor("编辑商家资料")
        tap("背景图")
        val crop = pickAndCrop(hub)
        assertEquals(backRatioX, crop.getIntExtra("KEY_RATIO_X", 0))
        until { toast() != null }
        assertEquals("背景图修改成功", toast())
        assertTrue(server().backUrl.contains("/oss/"))
    }

    @Test
    fun nameIsEditedAndSavedOnTheServer() {
        signIn(server, "13800000001")
        val hub = hub()
        waitFor("用户甲")
        tap("名字")
        child<AccountDetailInfoItemEditorActivity>(hub) {
            compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("小甲同学")
            tap("保存")
        }
        waitFor("小甲同学")
        assertEquals("小甲同学", server().name)
    }

    @Test
    fun businessPositionIsPickedByCountryRegionAndCity() {
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        val hub = hub()
        waitFor("示例市")
        tap("所在地")
        child<AccountDetailInfoItemEditorActivity>(hub) {
            waitFor("示例国"); tap("示例国")
            waitFor("西部省"); tap("西部省")
            waitFor("西城"); tap("西城")
            tap("保存")
        }
        waitFor("西城")
        assertEquals("西城", server().position.cityName)
    }
}
