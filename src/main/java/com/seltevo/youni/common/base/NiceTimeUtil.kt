/*
 * Formats a Date as friendly Chinese-style text for feeds and activity times. getDetailNiceDateStr
 * builds the absolute forms first and then picks one, either at once or by comparing the date with
 * now, which defaults to the current time and can be passed in.
 */
package com.seltevo.youni.common.base

import android.content.Context
import com.seltevo.youni.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 友好的时间显示
 */
object NiceTimeUtil {

    private const val minuteMillSeconds = 60 * 1000

    private const val hourMillSeconds = 3600 * 1000

    /**
     * isRelative (default) gives 刚刚 within a minute, then N分钟前 / N小时前 on the same day, 昨天 HH:mm
     * for the day before, M月d日 HH:mm within this year and yyyy年M月d日 HH:mm before. Without
     * isRelative the date is always written out: M月d日 HH:mm when isShort, else yyyy年M月d日 HH:mm.
     */
    fun getDetailNiceDateStr(
        context: Context,
        date: Date,
        isRelative: Boolean = true,
        isShort: Boolean = false,
        now: Date = Date(),
    ): String {
        val cal = Calendar.getInstance().apply { time = date }
        val nowCal = Calendar.getInstance().apply { time = now }
        // HH is the 24-hour clock, so 3 pm shows as 15:00.
        val hourAndMinuteStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        val monthAndDayStr = "${cal.get(Calendar.MONTH) + 1}${context.getString(R.string.time_nice_month)}" +
                "${cal.get(Calendar.DAY_OF_MONTH)}${context.getString(R.string.time_nice_day)}"
        val fullStr = "${cal.get(Calendar.YEAR)}${context.getString(R.string.time_nice_year)}$monthAndDayStr $hourAndMinuteStr"
        if (!isRelative) {
            return if (isShort) "$monthAndDayStr $hourAndMinuteStr" else fullStr
        }
        // A date after now gives a negative difference and so falls into the first branch, shown
        // as recent.
        val diffTime = now.time - date.time
        val sameYear = cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)
        val dayDiff = nowCal.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR)
        return when {
            // Exactly 60000 ms still counts as recent, because the test is <=.
            diffTime <= minuteMillSeconds -> context.getString(R.string.time_nice_recent)
            // Example: with now at 15:30 and the date at 13:10 the same day, the difference is 140
            // minutes, at least an hour, so 140 / 60 gives 2 hours ago; a date of 15:05 gives 25
            // minutes ago. Integer division rounds down.
            sameYear && dayDiff == 0 -> if (diffTime < hourMillSeconds) {
                "${diffTime / minuteMillSeconds}分钟前"
            } else {
                "${diffTime / hourMillSeconds}${context.getString(R.string.time_nice_hour_before)}"
            }
            sameYear && dayDiff == 1 -> "${context.getString(R.string.time_nice_yesterday)} $hourAndMinuteStr"
            sameYear -> "$monthAndDayStr $hourAndMinuteStr"
            else -> fullStr
        }
    }

    /**
     * Activity start and end times: yyyy-MM-dd HH:mm.
     */
    fun getActivityTimeDetailNiceDateStr(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
    }
}
