/*
 * Builds the display strings used by list items: author names shortened to a width budget, notice
 * descriptions picked from string resources by notice type, and relative or absolute timestamps
 * for notices and activity cards. The object holds no state, but every date formatter reads the
 * clock with a fresh Date(), so the same input gives different text over time. Three notice date
 * formatters share one cascade: within a minute gives a "recent" string, the same calendar day
 * gives elapsed hours or the clock time, the previous day of the year gives "yesterday", the same
 * year drops the year, and anything else prints the full year. Two private helpers zero-pad date
 * fields and compute day-of-year differences for that cascade.
 */
package com.seltevo.youni.common.item

import android.content.Context
import com.seltevo.youni.R
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.RecommendAccountInfo
import com.seltevo.youni.core.model.notice.CommentAtNotice
import com.seltevo.youni.core.model.notice.CommentAtNoticeType
import com.seltevo.youni.core.model.notice.LikeAndCollectNotice
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeSubjectType
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeType
import com.seltevo.youni.core.model.notice.NewFocusNotice
import com.seltevo.youni.util.CharacterUtil
import java.util.Calendar
import java.util.Date

object ItemUtil {

    /**
     * Default width budget for author names, measured in whatever units CharacterUtil.count
     * returns.
     */
    private const val maxEnCharacter = 30

    /**
     * One minute in milliseconds (60000); it is both the "recent" threshold and the divisor for
     * minutes.
     */
    private const val minuteMillSeconds = 60 * 1000

    /**
     * One hour in milliseconds (3600000), used to turn elapsed time into whole hours.
     */
    private const val hourMillSeconds = 3600 * 1000

    fun getAuthorText(
            accountInfo: AccountInfo,
            limit: Int = maxEnCharacter
    ): String {
        var authorTextResult = accountInfo.name
        // A name is cut once its count passes limit - 2, keeping limit - 4 units plus "..."; with
        // the default 30, a count of 28 is kept whole, while 29 is cut to 26 and followed by the
        // dots.
        if (CharacterUtil.count(authorTextResult) > limit - 2) {
            authorTextResult = CharacterUtil.cut(authorTextResult, limit - 4) + "..."
        }
        return authorTextResult
    }

    /**
     * Same truncation rule as above, always using maxEnCharacter as the budget.
     */
    fun getAuthorText(
            accountInfo: RecommendAccountInfo
    ): String {
        var authorTextResult = accountInfo.name

        if (CharacterUtil.count(authorTextResult) > maxEnCharacter - 2) {
            authorTextResult = CharacterUtil.cut(authorTextResult, maxEnCharacter - 4) + "..."
        }
        return authorTextResult
    }

    fun getAuthorText(
            likeAndCollectNotice: LikeAndCollectNotice
    ): String {
        // The notice's triggering account is the one whose name is shown.
        var authorTextResult = likeAndCollectNotice.triggerAccountInfo.name

        if (CharacterUtil.count(authorTextResult) > maxEnCharacter - 2) {
            authorTextResult = CharacterUtil.cut(authorTextResult, maxEnCharacter - 4) + "..."
        }
        return authorTextResult
    }

    /**
     * Maps the like/collect notice type to its resource text; unlisted types produce an empty
     * string.
     */
    fun getLikeAndCollectNoticeInfoText( context: Context, likeAndCollectNotice: LikeAndCollectNotice):String{
        return when(likeAndCollectNotice.noticeType){
            LikeAndCollectNoticeType.Like->{
                context.getString(R.string.notice_like_content)
            }
          LikeAndCollectNoticeType.Collect->{
             // Collect notices split on subject: Content gets the content wording, and every other
             // subject type gets the activity wording.
             when(likeAndCollectNotice.subjectType){
                 LikeAndCollectNoticeSubjectType.Content->{
                   context.getString(R.string.notice_collect_content)
                 }
                 else->{
                     context.getString(R.string.notice_collect_activity)
                 }
             }

          }
          LikeAndCollectNoticeType.Focus->{
              context.getString(R.string.notice_focus_activity)
          }
          LikeAndCollectNoticeType.LikeComment->{
             context.getString(R.string.notice_like_comment)
          }
            else->{
                ""
            }

        }
    }

    fun getAuthorText(
            newFocusNotice: NewFocusNotice
    ): String {
        // Uses the triggering account's name with the default 30-unit budget.
        var authorTextResult = newFocusNotice.triggerAccountInfo.name

        if (CharacterUtil.count(authorTextResult) > maxEnCharacter - 2) {
            authorTextResult = CharacterUtil.cut(authorTextResult, maxEnCharacter - 4) + "..."
        }
        return authorTextResult
    }
    fun getAuthorText(
            commentAtNotice: CommentAtNotice
    ): String {
        // Uses the triggering account's name with the default 30-unit budget.
        var authorTextResult = commentAtNotice.triggerAccountInfo.name

        if (CharacterUtil.count(authorTextResult) > maxEnCharacter - 2) {
            authorTextResult = CharacterUtil.cut(authorTextResult, maxEnCharacter - 4) + "..."
        }
        return authorTextResult
    }

    /**
     * Maps the comment/at notice type to resource text; the Org and Bus variants of a case share
     * one string, and unlisted types give an empty string.
     */
    fun getCommentAtNoticeInfoText( context: Context, commentAtNotice: CommentAtNotice):String{
        return when(commentAtNotice.noticeType){
            CommentAtNoticeType.CommentMyContent->{
                context.getString(R.string.notice_comment_content)
            }
            CommentAtNoticeType.CommentMyActivity->{
             context.getString(R.string.notice_comment_activity)
            }
            CommentAtNoticeType.ReplyMyContentComment->{
               context.getString(R.string.notice_reply_content_comment)
            }
            CommentAtNoticeType.ReplyMyOrgActivityComment->{
               context.getString(R.string.notice_reply_activity_comment)
            }
            CommentAtNoticeType.ReplyMyBusActivityComment->{
                context.getString(R.string.notice_reply_activity_comment)
            }
            CommentAtNoticeType.AtMeInContent->{
                context.getString(R.string.notice_content_at)
            }
            CommentAtNoticeType.AtMeInContentComment->{
                context.getString(R.string.notice_content_comment_at)
            }
            CommentAtNoticeType.AtMeInOrgActivityComment->{
               context.getString(R.string.notice_activity_comment_at)
            }
            CommentAtNoticeType.AtMeInBusActivityComment->{
                context.getString(R.string.notice_activity_comment_at)
            }
            else->{
             ""
            }

        }
    }

    fun getLikeAndCollectNoticeNiceDateStr(context: Context, date: Date): String {
        val currentDate: Date = Date()
        val diffTime = currentDate.time - date.time

        // diffTime can be negative for a date later than now, so future dates also land in the
        // "recent" branch.
        if(diffTime <= minuteMillSeconds){
            return  context.getString(R.string.time_nice_recent)
        }

        // The deprecated Date getters work in local time: year counts from 1900, month is 0-based,
        // and date is the day of the month.
        if (currentDate.year == date.year && currentDate.month == date.month  && currentDate.date == date.date  ) {
            // Integer division truncates, so 5400000 ms gives 1 hour, while 1800000 ms gives 0 and
            // falls to the minutes text (30).
            val diffHours = diffTime / hourMillSeconds

           return if(diffHours == (0).toLong()){
                (diffTime/minuteMillSeconds).toString() + "分钟前"
            }else{
                diffHours.toString() + context.getString(R.string.time_nice_hour_before)
            }

        } else if(currentDate.year == date.year && differentDays(date, currentDate ) == 1){
            // differentDays compares only day-of-year, so this check is reached only within the
            // same year; a date from Dec 31 seen on Jan 1 fails the year test and shows the full
            // date.
            return context.getString(R.string.time_nice_yesterday)
        } else if(currentDate.year == date.year) {
            // month is 0-based, so adding 1 gives the calendar month; month 2, date 7 produces
            // "3", the month suffix, "7" and the day suffix.
            return date.month.plus(1).toString() + context.getString(R.string.time_nice_month) + date.date.toString() + context.getString(R.string.time_nice_day)

        }else{
            // Adding 1900 converts the getter's offset year into the calendar year.
            return (date.year + 1900).toString() + context.getString(R.string.time_nice_year) + date.month.plus(1).toString() + context.getString(R.string.time_nice_month) + date.date.toString() + context.getString(R.string.time_nice_day)
        }

    }

    /**
     * Same branch order as the like/collect formatter, but branches after the first show the
     * zero-padded clock time instead of elapsed hours.
     */
    fun getCommentAtNoticeNiceDateStr(context: Context,  date: Date): String {
        val currentDate: Date = Date()
        val diffTime = currentDate.time - date.time

        // hours is 0–23, so the result is a 24-hour "HH:mm" string.
        val dateHourStr = prettyTimeStr(date.hours)

        val dateMinuteStr = prettyTimeStr(date.minutes)

        val dateMonthStr = prettyTimeStr(date.month.plus(1))

        val dateDayStr = prettyTimeStr(date.date)

        val hourAndMinuteStr = "$dateHourStr:$dateMinuteStr"


        if(diffTime <= minuteMillSeconds){
            return  context.getString(R.string.time_nice_recent)
        }

        if (currentDate.year == date.year && currentDate.month == date.month  && currentDate.date == date.date  ) {
            return hourAndMinuteStr

        } else if(currentDate.year == date.year && differentDays(date, currentDate ) == 1){
            return context.getString(R.string.time_nice_yesterday) + " " + hourAndMinuteStr
        } else if(currentDate.year == date.year) {
            // For example, month index 2, day 7 at 9:05 gives "03-07 09:05".
            return "$dateMonthStr-$dateDayStr $hourAndMinuteStr"

        }else{
            // Year plus 1900, then padded month, day and time.
            return "${date.year + 1900}-$dateMonthStr-$dateDayStr $hourAndMinuteStr"
        }

    }
    /**
     * Same cascade as getCommentAtNoticeNiceDateStr, with every result prefixed by the start-focus
     * resource text and a space.
     */
    fun getNewFocusNoticeNiceDateStr(context: Context,  date: Date): String {
        val noticeMessageStr = context.getString(R.string.notice_start_focus)
        val currentDate: Date = Date()
        val diffTime = currentDate.time - date.time

        val dateHourStr = prettyTimeStr(date.hours)

        val dateMinuteStr = prettyTimeStr(date.minutes)

        val dateMonthStr = prettyTimeStr(date.month.plus(1))

        val dateDayStr = prettyTimeStr(date.date)

        val hourAndMinuteStr = "$dateHourStr:$dateMinuteStr"


        if(diffTime <= minuteMillSeconds){
            return  "$noticeMessageStr ${context.getString(R.string.time_nice_recent)}"
        }

        if (currentDate.year == date.year && currentDate.month == date.month  && currentDate.date == date.date  ) {
            return "$noticeMessageStr $hourAndMinuteStr"

        } else if(currentDate.year == date.year && differentDays(date, currentDate ) == 1){
            return "$noticeMessageStr ${context.getString(R.string.time_nice_yesterday)} $hourAndMinuteStr"
        } else if(currentDate.year == date.year) {
            return "$noticeMessageStr $dateMonthStr-$dateDayStr $hourAndMinuteStr"

        }else{
            return "$noticeMessageStr ${date.year + 1900}-$dateMonthStr-$dateDayStr $hourAndMinuteStr"
        }

    }

    /**
     * Only the year is compared: same-year dates print as "MM-dd", and others as the full year
     * followed by "-MM-dd".
     */
    fun getActivityCardNiceDateStr( context: Context, date: Date): String{
        val currentDate: Date = Date()

        val dateMonthStr = prettyTimeStr(date.month.plus(1))

        val dateDayStr = prettyTimeStr(date.date)

        if(currentDate.year == date.year ){
            return "$dateMonthStr-$dateDayStr"
        }else{
            return "${date.year + 1900}-$dateMonthStr-$dateDayStr"
        }
    }

    fun getDateDayStr(
            context: Context,
            date: Date
    ): String{
        // Date.day is the day of the week, with 0 meaning Sunday and 6 meaning Saturday; any other
        // value maps to an empty string.
        return when (date.day){
            0->{
                context.getString(R.string.time_nice_sunday)
            }
            1->{
                context.getString(R.string.time_nice_monday)
            }
            2->{
                context.getString(R.string.time_nice_tuesday)
            }
            3->{
                context.getString(R.string.time_nice_wednesday)
            }
            4->{
                context.getString(R.string.time_nice_thursday)
            }
            5->{
                context.getString(R.string.time_nice_friday)
            }
            6->{
                context.getString(R.string.time_nice_saturday)
            }
            else->{
                ""
            }
        }
    }

    /**
     * Adds one leading zero to single-digit values, so 7 becomes "07" and 12 stays "12".
     */
    private fun prettyTimeStr(num: Int): String{
        val numStr = num.toString()
        return if(numStr.length == 1){
            "0" + numStr
        }else{
            numStr
        }
    }

    /**
     * Returns date2's day-of-year minus date1's, ignoring both year and time of day; callers pass
     * (date, now), so 1 means date fell on the previous day of the year.
     */
    private fun differentDays(date1: Date, date2: Date): Int {
        // Calendar.getInstance uses the default time zone, the same local time that the Date
        // getters above rely on.
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        val cal2 = Calendar.getInstance()
        cal2.time = date2
        val day1 = cal1.get(Calendar.DAY_OF_YEAR)
        val day2 = cal2.get(Calendar.DAY_OF_YEAR)
        return day2 - day1
    }
}
