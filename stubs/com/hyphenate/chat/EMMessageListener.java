// Stand-in for the Easemob chat SDK's message listener (see EMChatManager).
package com.hyphenate.chat;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
