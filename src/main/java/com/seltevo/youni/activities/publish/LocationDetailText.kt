/*
 * Shows the activity's detail address, passed through CharacterUtil.cutIfExpand, or a grey hint
 * while the address is blank.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R
import com.seltevo.youni.util.CharacterUtil

/**
 * 具体地址信息显示文本
 *
 * @param activityLocationDetail 活动具体地址
 */
internal class LocationDetailText (
    private val activityLocationDetail: MutableState<String>
){
    /**
     * 活动发布具体地址文本
     */
    @Composable
    operator fun invoke() {
        // 具体地址不为空白时显示截断后的地址
        if (activityLocationDetail.value.isNotBlank()) {
            // The address goes through CharacterUtil.cutIfExpand with 30 as its argument only for
            // display; the state itself keeps the full value.
            Text(text = CharacterUtil.cutIfExpand(
                activityLocationDetail.value,
                30))
        } else {
            // 显示占位符
            Text(text = stringResource(R.string.publish_activity_location_detail_hint), color = Color.Gray.copy(alpha = 0.7F))
        }
    }
}
