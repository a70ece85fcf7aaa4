/*
 * Keyboard action handler that, when triggered, calls toastCenter with the stored context and a
 * fixed message.
 */
package com.seltevo.youni.activities.contentDetail

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import com.seltevo.youni.widget.toastCenter

/**
 * 发送评论
 */
class SendCommentAction(private val context: Context) : (KeyboardActionScope) -> Unit{
    override fun invoke(scope: KeyboardActionScope) {
        toastCenter(context, "评论发送")
    }
}
