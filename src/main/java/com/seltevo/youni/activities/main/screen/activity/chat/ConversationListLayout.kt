/*
 * Shows chat conversations in a ListView through an ArrayAdapter over the platform two-line row
 * layout. setConversations installs the data and must be called before any rows appear. Row taps
 * look the conversation up in the current adapter and pass it to onConversationClick, which
 * callers replace.
 */
package com.seltevo.youni.activities.main.screen.activity.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.hyphenate.chat.EMConversation
import com.seltevo.youni.common.base.HXUtilHelper

/**
 * The chat conversations of the messages tab (list_conversation in
 * ease_fragment_conversations_custom): one row each with the partner's name, the unread count and
 * the last message; a tap hands the conversation to onConversationClick.
 */
class ConversationListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs) {

    /**
     * Defaults to a no-op, so taps before a handler is set are ignored.
     */
    var onConversationClick: (EMConversation) -> Unit = {}

    init {
        // Reads the item back from whichever adapter is current, so clicks always match the last
        // list given to setConversations.
        setOnItemClickListener { _, _, position, _ ->
            onConversationClick(adapter.getItem(position) as EMConversation)
        }
    }

    fun setConversations(conversations: List<EMConversation>, hxUtilHelper: HXUtilHelper) {
        // Each call installs a new adapter, so the whole list rebinds.
        adapter = object : ArrayAdapter<EMConversation>(
            context, android.R.layout.simple_list_item_2, android.R.id.text1, conversations
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // super.getView inflates or reuses the row and fills text1 with the item's
                // toString; the lines below overwrite it.
                val view = super.getView(position, convertView, parent)
                val conversation = getItem(position)!!
                // Looks up the row title for the conversation id through the helper passed in.
                val title = hxUtilHelper.getTitle(conversation.conversationId())
                val unread = conversation.unreadMsgCount
                // Shows the unread count only when it is positive: title A with 3 unread shows "A
                // (3)", and with 0 shows "A".
                view.findViewById<TextView>(android.R.id.text1)!!.text =
                    if (unread > 0) "$title ($unread)" else title
                // Blank when any step of the safe-call chain yields null.
                view.findViewById<TextView>(android.R.id.text2)!!.text =
                    conversation.lastMessage?.body?.message ?: ""
                return view
            }
        }
    }
}
