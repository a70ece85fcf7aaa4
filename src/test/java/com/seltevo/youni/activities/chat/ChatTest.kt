package com.seltevo.youni.activities.chat

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.activities.main.launchMainActivity
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.settle
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ChatTest : AppJob() {
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aMessageSentInAChatReachesTheOtherSidesMessagesTab() {
        val jia = signIn(server, "13800000001").huanxinAccount
        signIn(server, "13800000002")
        launchMainActivity(app) // logs 用户乙 into the chat
        ActivityScenario.launch<ChatActivity>(ChatActivity.getChatActivityLaunchIntent(app, jia, "用户甲", "", "")).use { chat ->
            chat.onActivity {
                val all = views(it.window.decorView)
                all.filterIsInstance<EditText>().single().setText("明天一起去自习")
                all.filterIsInstance<Button>().single { b -> b.text == "发送" }.performClick()
            }
        }
        shadowOf(app).clearNextStartedActivities()
        signIn(server, "13800000001")
        launchMainActivity(app)
        val main = launch<MainActivity>(started())
        tap("消息")
        var list: ListView? = null
        settle {
            main.onActivity { a -> list = views(a.window.decorView).filterIsInstance<ListView>().firstOrNull { it.count > 0 } }
            list != null && views(list!!).filterIsInstance<TextView>().any { it.text == "用户乙 (1)" }
        }
        main.onActivity { assertEquals(listOf("用户乙 (1)", "明天一起去自习"), views(list!!.getChildAt(0)).filterIsInstance<TextView>().map { it.text }) }
        main.onActivity { list!!.performItemClick(list!!.getChildAt(0), 0, 0) }
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("用户乙", chat.getStringExtra("title"))
    }
}
