/*
 * Base for chat rows that clears ackedView's text right after EaseChatRow construction, in both
 * constructors, so each new row starts with an empty acked label; the null check covers layouts
 * without that view.
 */
package com.seltevo.youni.activities.chat.messages;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseChatRowCustom extends EaseChatRow {

    public EaseChatRowCustom(Context context, boolean isSender) {
        super(context, isSender);
        if (ackedView != null) {
            ackedView.setText("");
        }
    }

    public EaseChatRowCustom(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
        if (ackedView != null) {
            ackedView.setText("");
        }
    }

}
