// Stand-in for the Easemob UI kit's smiley text (see modules/chat/EaseChatFragment): the kit's smiley images are not
// here, so the text stays as typed.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
