// Stand-in for the Easemob UI kit's ding (group read-receipt) messages (see widget/chatrow/EaseChatRow): the stand-in
// chat has one-to-one conversations only, so no message is a ding message.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() { return instance; }

    public boolean isDingMessage(EMMessage message) { return false; }

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> ackUsers);
    }
}
