/*
 * An EditText that is its own IChatPrimaryMenu. The menu interface hands back this very view as
 * the text box, so no child view or layout is involved.
 */
package com.seltevo.youni.activities.chat;

import android.content.Context;
import android.widget.EditText;

import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;

/**
 * The chat screen's own primary input menu: the text box the message is typed in.
 */
public class ChatPrimaryMenu extends EditText implements IChatPrimaryMenu {

    public ChatPrimaryMenu(Context context) {
        super(context);
    }

    @Override
    public EditText getEditText() {
        return this;
    }
}
