// Stand-in for the Easemob UI kit's message list (see EaseChatFragment): the conversation's text messages, the sent
// ones on the right, shown as read, each in a plain text row or in the row a custom chat-row provider builds; it shows
// them again when a message of this conversation comes in.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatMessageListLayout extends ScrollView implements EMMessageListener {
    private final String conversationId;
    private final LinearLayout rows;
    private EaseCustomChatRowProvider rowProvider;

    EaseChatMessageListLayout(Context context, String conversationId) {
        super(context);
        this.conversationId = conversationId;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider provider) {
        rowProvider = provider;
        if (isAttachedToWindow()) refresh();
    }

    void refresh() {
        rows.removeAllViews();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) return;
        conversation.markAllMessagesAsRead();
        List<EMMessage> messages = conversation.getAllMessages();
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            if (rowProvider != null) {
                rows.addView(rowProvider.getCustomChatRow(getContext(), message, i, null),
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(message.getBody().getMessage());
            row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            row.setPadding(32, 16, 32, 16);
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        post(() -> fullScroll(FOCUS_DOWN));
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (conversationId.equals(message.conversationId())) {
                post(this::refresh);
                return;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDetachedFromWindow();
    }
}
