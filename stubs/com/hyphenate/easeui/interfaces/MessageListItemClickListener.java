// Stand-in for the Easemob UI kit's message click listener (see widget/chatrow/EaseChatRow).
package com.hyphenate.easeui.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface MessageListItemClickListener {
    boolean onBubbleLongClick(View view, EMMessage message);
}
