// Stand-in for the Easemob UI kit's custom chat-row provider (see ../../modules/chat/EaseChatMessageListLayout): builds
// the row that shows a message.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    EaseChatRow getCustomChatRow(Context context, EMMessage message, int position, Object adapter);
}
