// Stand-in for the Easemob UI kit's primary input menu (see ../EaseChatInputMenu): its text box; a menu that is a
// view is shown whole, else its text box alone.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.widget.EditText;

public interface IChatPrimaryMenu {
    EditText getEditText();
}
