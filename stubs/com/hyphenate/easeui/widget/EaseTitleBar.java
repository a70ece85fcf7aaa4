// Stand-in for the Easemob UI kit's title bar (see modules/chat/EaseChatFragment): its back-press listener.
package com.hyphenate.easeui.widget;

import android.view.View;

public class EaseTitleBar {
    public interface OnBackPressListener {
        void onBackPress(View view);
    }
}
