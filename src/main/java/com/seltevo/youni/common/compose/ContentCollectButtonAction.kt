/*
 * Sends a collect or uncollect request for a content item and, once ContentUtil reports success,
 * updates the button. With useSelfState the caller's MutableState values for the flag, icon and
 * count are changed here; otherwise the new state goes to buttonStatusUpdate for the owner to
 * apply.
 */
package com.seltevo.youni.common.compose

import android.content.Context

import androidx.compose.runtime.MutableState

import com.seltevo.youni.R
import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ContentDataSource

internal suspend fun contentCollectButtonClick(
    contentDataSource: ContentDataSource,
    context: Context,
    content: Content,
    useSelfState: Boolean,
    isCollect: MutableState<Boolean>,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    isCollectIconSource: MutableState<Int>,
    collectCount: MutableState<Int>
) {
    // The requested state is the inverse of whichever flag is the source of truth, read when the
    // call starts; only a failure shows a toast.
    ContentUtil.collectContent(
        contentDataSource,
        context,
        content.id,
        if (useSelfState) !isCollect.value else !content.isCollected,
        showSuccessToast = false,
        showFailToast = true,
        buttonStatusChange = {
            // 成功后更新UI
            if (useSelfState) {
                // 当前自身状态管理
                isCollect.value = !isCollect.value

                // The flag is already flipped above, so true means now collected: a count of 4
                // becomes 5 with the filled icon.
                if (isCollect.value) {
                    isCollectIconSource.value = R.mipmap.icon_collected
                    collectCount.value += 1
                } else {
                    isCollectIconSource.value = R.mipmap.icon_collect
                    collectCount.value -= 1
                }
            } else {
                // 由外部管理
                buttonStatusUpdate(BottomMenuButtonType.Collect, !content.isCollected)
            }

        }
    )
}
