package com.seltevo.youni.common.compose

import android.content.Context

import androidx.compose.runtime.MutableState

import com.seltevo.youni.R
import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ContentDataSource

/**
 * Toggles collect on the server. The requested state is the inverse of the local state when
 * useSelfState is set, otherwise of content.isCollected.
 */
private suspend fun collectContentAction(
    source: ContentDataSource,
    context: Context,
    content: Content,
    useSelfState: Boolean,
    muteIsCollect: MutableState<Boolean>,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    muteIconId: MutableState<Int>,
    muteTotalCollect: MutableState<Int>
) {
    ContentUtil.collectContent(
        source,
        context,
        content.id,
        if (useSelfState) !muteIsCollect.value else !content.isCollected,
        withNotify = false,
        withDialog = true,
        onSuccess = {
            // 成功后更新UI
            if (useSelfState) {
                // 当前自身状态管理
                muteIsCollect.value = !muteIsCollect.value

                // This is read after the toggle, so true means the content just became collected
                // and the count rises by one.
                if (muteIsCollect.value) {
                    muteIconId.value = R.mipmap.icon_collected
                    muteTotalCollect.value += 1
                } else {
                    muteIconId.value = R.mipmap.icon_collect
                    muteTotalCollect.value -= 1
                }
            } else {
                // 由外部管理
                buttonStatusUpdate(BottomMenuButtonType.Collect, !content.isCollected)
            }

        }
    )
}
