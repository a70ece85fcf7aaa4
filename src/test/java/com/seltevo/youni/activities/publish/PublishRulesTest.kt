/*
 * Checks the rules the publish screens enforce before sending, and how they handle picker results,
 * a failed upload and leaving without publishing. Validation toasts are read straight after the
 * tap that triggers them. The failed upload's toast is waited for instead. Each test signs in
 * afresh, and publisher() takes the phone number so one test can use the uncertified account.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity
import android.content.Intent
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity
import com.seltevo.youni.activities.personInfoEditor.ScreenTest
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The checks and result handling of the publish screens and of the pickers they open. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PublishRulesTest : ScreenTest() {
    private fun publisher(phone: String = "13800000001"): PublishContentActivity {
        signIn(server, phone)
        return launch<PublishContentActivity>(createPublishContentActivityIntent(app)).also { it.waitFor("添加话题") }
    }

    @Test
    fun postNeedsPicturesATitleAndAShortTextAndBackPublishesNothing() {
        val screen = publisher()
        // With nothing filled in, the picture check comes first.
        screen.tap("发布")
        assertEquals("请添加图片", toast())
        screen.tapImageTile()
        answer(screen, Intent().setData(png()))
        screen.tap("发布")
        assertEquals("请添加标题", toast())
        screen.type(0, "标题")
        // A body of 1201 characters trips the too-long check, which comes after the title check.
        screen.paste(1, "字".repeat(1201))
        screen.tap("发布")
        assertEquals("正文过长", toast())
        // Leaving after the refused taps publishes nothing, and the result stays RESULT_CANCELED.
        screen.back()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun titleStopsAtTwentyCharacters() {
        val screen = publisher()
        // The 21st character is refused with a toast, and the field keeps the first 20.
        screen.type(0, "题".repeat(21))
        assertEquals("标题最多输入20个字符哟", toast())
        assertTrue(screen.shows("题".repeat(20)) && !screen.shows("题".repeat(21)))
    }

    @Test
    fun failedUploadIsToldAndThePostCanBeSentAgain() {
        val screen = publisher()
        screen.tapImageTile()
        answer(screen, Intent().setData(png()))
        screen.type(0, "标题")
        // Stopping the server before the tap makes the upload fail. The toast comes back
        // asynchronously, hence the wait.
        server.stop()
        screen.tap("发布")
        check(until { toast() != null })
        assertEquals("发布失败", toast())
        // The publish button stays tappable and the screen stays open, so the post can be sent
        // again.
        assertTrue(screen.canTap("发布") && !screen.isFinishing)
    }

    @Test
    fun certificationPromptShowsOnceAndNeverToBusinesses() {
        val first = publisher("13800000002")
        // On the uncertified account's first launch, the prompt card shows up as extra tiles.
        check(until { first.imageTiles().size > 1 }) // the prompt card is up
        val again = launch<PublishContentActivity>(createPublishContentActivityIntent(app))
        again.waitFor("添加话题")
        // idle(20) gives a card time to appear, so a single tile afterwards means none came.
        idle(20)
        assertEquals(1, again.imageTiles().size)
        // busLoginByCode signs in a business account, which gets neither the card nor the
        // campus-sharing option.
        signIn(server, "13700000001") { busLoginByCode("13700000001", it) }
        val business = launch<PublishContentActivity>(createPublishContentActivityIntent(app))
        business.waitFor("添加话题")
        idle(20)
        assertEquals(1, business.imageTiles().size)
        assertFalse(business.shows("校园分享"))
    }

    @Test
    fun typedTopicIsOfferedAsNewAndATopicIsAddedOnce() {
        val screen = publisher()
        screen.tap("添加话题")
        child<LabelSelectActivity>(screen) { type(0, "新话题"); waitFor("新建标签"); tap("新建标签") }
        // Tapping the chosen topic's row reopens the picker. Picking the same new topic again
        // still leaves only one chip.
        screen.tapRowOf("新话题")
        child<LabelSelectActivity>(screen) { type(0, "新话题"); waitFor("新建标签"); tap("新建标签") }
        assertEquals(1, screen.countOf("新话题"))
    }

    @Test
    fun mentionsToggleBackKeepsTheEarlierChoiceAndAChipIsDropped() {
        val screen = publisher()
        screen.tap("提醒谁看")
        // Tapping 示例摄影社 twice selects it and then deselects it, so only 用户乙 is confirmed.
        child<AtSelectActivity>(screen) { waitFor("用户乙"); tap("用户乙"); tap("示例摄影社"); tap("示例摄影社"); tap("确定") }
        screen.waitFor("用户乙")
        assertFalse(screen.shows("示例摄影社"))
        screen.tapRowOf("用户乙")
        // Going back instead of tapping 确定 discards the new selection and keeps the earlier one.
        child<AtSelectActivity>(screen) { waitFor("示例摄影社"); tap("示例摄影社"); back() }
        assertTrue(screen.shows("用户乙") && !screen.shows("示例摄影社"))
        // Tapping the chip drops it, and with no mention left the row reads 提醒谁看 again.
        screen.tap("用户乙")
        screen.waitFor("提醒谁看")
    }

    @Test
    fun hidingThePlaceClearsTheChosenOne() {
        val screen = publisher()
        screen.tap("添加位置")
        child<PositionSelectActivity>(screen) { waitFor("故宫博物院"); tap("故宫博物院") }
        screen.tapRowOf("故宫博物院")
        // 不显示位置 clears the place, and the row returns to 添加位置.
        child<PositionSelectActivity>(screen) { waitFor("不显示位置"); tap("不显示位置") }
        screen.waitFor("添加位置")
        assertFalse(screen.shows("故宫博物院"))
    }

    @Test
    fun activityFormChecksInOrderAndBackCancels() {
        signIn(server, "13900000001") { orgLoginByCode("13900000001", it) }
        val form = launch<PublishActivityActivity>(createPublishActivityActivityIntent(app))
        form.waitFor("添加封面")
        // Taps publish and returns the toast raised by the check that failed.
        fun publish(): String? = form.tap("发布").let { toast() }
        assertEquals("请添加封面", publish())
        form.tap("添加封面")
        answer(form, Intent().setData(png()))
        answer(form, Intent().putExtra("KEY_CROPPED_IMG_URI", png("cover.png")))
        assertEquals("请添加图片", publish())
        form.tapImageTile(1) // after the chosen cover
        answer(form, Intent().setData(png()))
        assertEquals("请选择活动类型", publish())
        form.tap("选择活动类型")
        child<AccountDetailInfoItemEditorActivity>(form) { waitFor("线上活动"); tap("线上活动"); tap("保存") }
        form.type(0, "读书会")
        // 读书会 has three characters and is refused as too short. The seven characters of 线上读书分享会
        // pass on to the start-time check.
        assertEquals("活动名称过短", publish())
        form.type(0, "线上读书分享会")
        assertEquals("请填写活动开始时间", publish())
        // Going back cancels even when part of the form is filled in.
        form.back()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
    }
}
