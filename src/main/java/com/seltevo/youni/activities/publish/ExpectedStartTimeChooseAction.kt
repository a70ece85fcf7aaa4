/*
 * Receives the start time picked in the date picker as epoch milliseconds, drops the seconds and
 * milliseconds, and stores the formatted string into the shared start-time state.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import java.util.Date

/**
 * 活动预计开始时间选择
 *
 * @param activityExpectedStartTime 活动预计开始时间
 */
internal class ExpectedStartTimeChooseAction(
    private val activityExpectedStartTime: MutableState<String>
) : (Long) -> Unit {
    /**
     * For example, 90,000 ms leaves a remainder of 30,000 and becomes 60,000, exactly one minute.
     */
    override fun invoke(selectTime: Long) {
        // 将选择时间截断到整分钟（秒与毫秒置为0）
        val correctTime = selectTime - (selectTime % 60000)

        // 设置选择时间到状态值
        activityExpectedStartTime.value = DateUtil.convertDateToInputString(Date(correctTime))
        return
    }
}
