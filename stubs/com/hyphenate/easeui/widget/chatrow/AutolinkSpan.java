// Stand-in for the Easemob UI kit's link span (see EaseChatRow): Android's URLSpan, which opens the link.
package com.hyphenate.easeui.widget.chatrow;

import android.text.style.URLSpan;

public class AutolinkSpan extends URLSpan {
    public AutolinkSpan(String url) {
        super(url);
    }
}
