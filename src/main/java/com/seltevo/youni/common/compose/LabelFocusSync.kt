package com.seltevo.youni.common.compose

import android.content.Context
import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.core.net.datasource.ContentDataSource

suspend fun updateLabelFocus(
    isFocus: Boolean,
    contentDataSource: ContentDataSource,
    context: Context,
    label: String,
    syncFocusStatus: ((Boolean) -> Unit)?
) {
    // The requested state is the opposite of the current one; isFocus itself changes only when
    // collectLabel invokes the callback.
    var isFocus = isFocus
    val willFocus = !isFocus
    ContentUtil.collectLabel(
        contentDataSource, context, label, willFocus
    ) {
        // Flip the local focus state once the server call succeeds and report it
        isFocus = !isFocus
        syncFocusStatus?.invoke(isFocus)
    }
}
