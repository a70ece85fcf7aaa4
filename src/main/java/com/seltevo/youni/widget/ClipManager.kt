/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", replacing the clip that
 * was there.
 */
package com.seltevo.youni.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板
 */
object ClipManager {
    fun setCopyText(text: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
