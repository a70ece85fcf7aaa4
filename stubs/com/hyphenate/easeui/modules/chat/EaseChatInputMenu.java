// Stand-in for the Easemob UI kit's input menu (see EaseChatFragment): the primary menu's text box and a send
// button. The stand-in chat sends text only, so there is no extend menu of attachments.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;

import java.util.function.Consumer;

public class EaseChatInputMenu extends LinearLayout {
    private final FrameLayout primaryMenuContainer;
    private IChatPrimaryMenu primaryMenu;

    EaseChatInputMenu(Context context, Consumer<String> onSend) {
        super(context);
        primaryMenuContainer = new FrameLayout(context);
        addView(primaryMenuContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            EditText editText = primaryMenu.getEditText();
            String text = editText.getText().toString();
            if (text.trim().isEmpty()) return;
            editText.setText("");
            onSend.accept(text);
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        EditText editText = new EditText(context);
        setCustomPrimaryMenu(() -> editText);
    }

    public void setCustomPrimaryMenu(IChatPrimaryMenu menu) {
        primaryMenu = menu;
        primaryMenuContainer.removeAllViews();
        primaryMenuContainer.addView(menu instanceof View ? (View) menu : menu.getEditText());
    }

    /**
     * Returns null here, where the kit returns its extend menu.
     */
    public IChatExtendMenu getChatExtendMenu() { return null; }
}
