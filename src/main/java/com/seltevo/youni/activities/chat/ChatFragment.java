package com.seltevo.youni.activities.chat;

import android.graphics.Color;

import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatInputMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;
import com.seltevo.youni.R;
import com.seltevo.youni.activities.chat.messages.ChatRowText;

public class ChatFragment extends EaseChatFragment {
    /**
     * Calls super first so that chatLayout exists. It then shows messages in this package's rows,
     * swaps in a custom primary menu and cuts the extend menu down to a single picture item.
     */
    @Override
    public void initView() {
        super.initView();
        chatLayout.getChatMessageListLayout().setCustomChatRowProvider(ChatRowText::new);
        EaseChatInputMenu inputMenu = chatLayout.getChatInputMenu();
        IChatPrimaryMenu customPrimaryMenu = new ChatPrimaryMenu(getContext());
        customPrimaryMenu.getEditText().setTextColor(Color.BLACK);
        inputMenu.setCustomPrimaryMenu(customPrimaryMenu);
        IChatExtendMenu chatExtendMenu = inputMenu.getChatExtendMenu();
        // The extend menu may be absent. When it is present, its default items are cleared first,
        // so picture attachment is the only one left.
        if (chatExtendMenu != null) {
            chatExtendMenu.clear();
            chatExtendMenu.registerMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector,
                    R.id.extend_item_picture);
        }
    }
}
