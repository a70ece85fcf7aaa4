/*
 * Receives the end time picked in the date picker as epoch milliseconds, drops the seconds and
 * milliseconds, and stores the formatted string into the shared end-time state.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import java.util.Date

/**
 * 活动预计结束时间选择
 *
 * @param activityExpectedEndTime 活动预计结束时间
 */
internal class ExpectedEndTimeChooseAction(
    private val activityExpectedEndTime: MutableState<String>
) : (Long) -> Unit {

    /**
     * For example, 125,500 ms leaves a remainder of 5,500 and becomes 120,000, exactly two
     * minutes.
     */
    override fun invoke(selectTime: Long) {
        // 将选择时间截断到整分钟（秒与毫秒置为0）
        val correctTime = selectTime - (selectTime % 60000)

        // 设置选择时间到状态值
        activityExpectedEndTime.value = DateUtil.convertDateToInputString(Date(correctTime))
        return
    }
}
