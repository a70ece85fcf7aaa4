// Stand-in for the Easemob UI kit's extend (attachment) menu (see ../EaseChatInputMenu, which has none).
package com.hyphenate.easeui.modules.chat.interfaces;

public interface IChatExtendMenu {
    void clear();
    void registerMenuItem(int nameRes, int drawableRes, int itemId);
}
