// Stand-in for the Easemob UI kit's helpers (io.hyphenate:ease-im-kit, see modules/chat/EaseChatFragment).
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.util.TypedValue;

public class EaseCommonUtils {
    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
