/*
 * Opens a card-style date-time picker dialog for the activity's expected end time. Choosing hands
 * the picked milliseconds to ExpectedEndTimeChooseAction, which writes the state, while closing
 * runs the no-op CancelDatePickAction.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import androidx.compose.runtime.MutableState
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.seltevo.youni.R

/**
 * 活动预计结束时间选择器
 *
 * @param context 上下文
 * @param activityExpectedEndTime 活动预计结束时间
 */
internal class ExpectedEndTimePickerAction(
    private val context: Context,
    private val activityExpectedEndTime: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // Each call builds a new dialog and a new choose action bound to the same state. The
        // builder settings take effect at build(), and show() then displays the dialog.
        CardDatePickerDialog
            .builder(context)
            .setTitle(context.getString(R.string.publish_activity_expected_end_time_hint))
            .setDisplayType(0, 1, 2, 3, 4)
            .showBackNow(false)
            .showDateLabel(true)
            .showFocusDateInfo(false)
            .setLabelText("年", "月", "日", "", "")
            .setOnChoose("确定", ExpectedEndTimeChooseAction(activityExpectedEndTime))
            .setOnCancel("关闭", CancelDatePickAction)
            .build()
            .show()
    }

}
