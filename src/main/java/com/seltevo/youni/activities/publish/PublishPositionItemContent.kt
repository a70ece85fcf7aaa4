package com.seltevo.youni.activities.publish

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.seltevo.youni.R
import com.seltevo.youni.core.model.sys.Position

/**
 * 选中的位置信息展示
 **/
internal fun PublishPositionItemContent(
    contentPosition: MutableState<Position>
): @Composable () -> Unit = {
    BaseSelectedItem(
        R.mipmap.icon_publish_position_selected,
        contentPosition.value.getDisplayPositionDetail(),
        showDelIcon = false,
    )
    listOf(Unit)
}
