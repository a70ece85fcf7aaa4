/*
 * Shows the activity position's display detail once its type is known, or a grey hint while the
 * type is PositionType.Unknown.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.model.sys.PositionType

/**
 *活动地点显示文本
 *
 * @param activityPosition 活动地点
 */
internal class PositionText(
    private val activityPosition: MutableState<Position>
) {
    @Composable
    operator fun invoke() {
        // 活动地点类型已知时显示地点名称
        if (activityPosition.value.positionType != PositionType.Unknown) {
            // The text comes from the Position's own getDisplayPositionDetail, so its formatting
            // lives in that model, not here.
            Text(text = activityPosition.value.getDisplayPositionDetail())
        } else {
            // 显示占位符
            Text(text = stringResource(R.string.publish_activity_location_hint), color = Color.Gray.copy(alpha = 0.7F))
        }
    }
}
