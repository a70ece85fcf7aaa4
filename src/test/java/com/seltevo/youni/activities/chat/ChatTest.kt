/*
 * Drives the chat SDK through ChatActivity and the messages tab of MainActivity, both built from
 * classic views, so the tests walk the view tree instead of Compose semantics. The first test
 * signs in two seeded accounts and sends a message as the second to the first. It then signs in as
 * the first and follows one conversation row through an unread message, a read and a further
 * incoming message. loginChat switches the chat client between accounts, so the order of logins
 * decides who sends and who receives.
 */
package com.seltevo.youni.activities.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.hyphenate.chat.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.activities.main.launchMainActivity
import com.seltevo.youni.core.model.account.HuanxinAccount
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
    /**
     * Lists a view and all its descendants depth first, parent before children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the messages tab's first conversation row: the partner (with the unread count) and the last message. */
    private fun firstRow(main: ActivityScenario<MainActivity>): List<String> {
        var texts = emptyList<String>()
        main.onActivity { a ->
            val list = views(a.window.decorView).filterIsInstance<ListView>().firstOrNull { it.childCount > 0 }
            texts = list?.let { views(it.getChildAt(0)).filterIsInstance<TextView>().map { t -> t.text.toString() } }.orEmpty()
        }
        return texts
    }

    private fun rowReads(main: ActivityScenario<MainActivity>, vararg texts: String) {
        await { firstRow(main) == texts.toList() }
        assertEquals(texts.toList(), firstRow(main))
    }

    /**
     * Both callbacks do nothing, so the test learns whether the login worked only from what the
     * rows show later.
     */
    private fun loginChat(account: HuanxinAccount) = EMClient.getInstance().login(account.huanxinUsername, account.huanxinPassword,
        object : EMCallBack { override fun onSuccess() {}; override fun onError(code: Int, error: String?) {} })

    @Test
    fun aMessageSentInAChatReachesTheOtherSidesMessagesTab() {
        // Each signIn returns an account whose chat credentials are used below; the second phone
        // is signed in last and becomes the current user.
        val jia = signIn(server, "13800000001").huanxinAccount
        val yi = signIn(server, "13800000002").huanxinAccount
        launchMainActivity(app) // logs 用户乙 into the chat
        ActivityScenario.launch<ChatActivity>(ChatActivity.getChatActivityLaunchIntent(app, jia, "用户甲", "", "")).use { chat ->
            chat.onActivity {
                val all = views(it.window.decorView)
                all.filterIsInstance<EditText>().single().setText("明天一起去自习")
                all.filterIsInstance<Button>().single { b -> b.text == "发送" }.performClick()
            }
        }
        // Drops the intents started so far, so started() below returns the main screen's intent.
        shadowOf(app).clearNextStartedActivities()
        signIn(server, "13800000001")
        launchMainActivity(app)
        val main = launch<MainActivity>(started())
        tap("消息")
        rowReads(main, "用户乙 (1)", "明天一起去自习")
        // Clicks the first row through the ListView itself, which must start a chat titled with
        // the partner's name.
        main.onActivity { a -> views(a.window.decorView).filterIsInstance<ListView>().first { it.childCount > 0 }.run { performItemClick(getChildAt(0), 0, 0) } }
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("用户乙", chat.getStringExtra("title"))

        // Read in the chat, then back on the tab; then 用户乙 writes again while the tab is open.
        ActivityScenario.launch<ChatActivity>(chat).close()
        // Hands the chat's result back to the tab; the row must then lose its unread count.
        main.onActivity { shadowOf(it).receiveResult(chat, Activity.RESULT_CANCELED, null) }
        rowReads(main, "用户乙", "明天一起去自习")
        // Sends as the second account, then logs the first account back in, so the still-open tab
        // receives the message as one unread.
        loginChat(yi)
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTextSendMessage("周五见", jia.huanxinUsername))
        loginChat(jia)
        rowReads(main, "用户乙 (1)", "周五见")
    }

    @Test
    fun aChatRecreatedOnRotationShowsOneConversation() {
        val jia = signIn(server, "13800000001").huanxinAccount
        signIn(server, "13800000002")
        ActivityScenario.launch<ChatActivity>(ChatActivity.getChatActivityLaunchIntent(app, jia, "用户甲", "", "")).use { chat ->
            chat.recreate()
            chat.onActivity { assertEquals(1, views(it.window.decorView).filterIsInstance<EditText>().size) }
        }
    }
}
