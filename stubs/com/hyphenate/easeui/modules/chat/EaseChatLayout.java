// Stand-in for the Easemob UI kit's chat layout (see EaseChatFragment): the message list above the input menu; a
// text typed and sent there goes to the conversation's other account.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

public class EaseChatLayout extends LinearLayout {
    private final String conversationId;
    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;

    public EaseChatLayout(Context context, String conversationId) {
        super(context);
        this.conversationId = conversationId;
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context, conversationId);
        inputMenu = new EaseChatInputMenu(context, this::sendTextMessage);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EaseChatMessageListLayout getChatMessageListLayout() { return messageListLayout; }
    public EaseChatInputMenu getChatInputMenu() { return inputMenu; }

    private void sendTextMessage(String text) {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTextSendMessage(text, conversationId));
        messageListLayout.refresh();
    }
}
