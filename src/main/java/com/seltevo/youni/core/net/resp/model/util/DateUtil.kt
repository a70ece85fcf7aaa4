/*
 * Converts between Date and fixed text patterns: an ISO-style timestamp with zone, a plain date, a
 * Chinese-labelled date, a seconds-precision input form and a minute-precision scan form. Each
 * formatter is a getter that builds a new SimpleDateFormat on every read, so no instance is shared
 * between calls. Parsers given an empty string return the current time instead of failing.
 * Otherwise bad input throws ParseException, except in the two validators, which return false or
 * an empty string.
 */
package com.seltevo.youni.core.net.resp.model.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateUtil {
    /**
     * X accepts an ISO 8601 zone such as Z, +08, +0800 or +08:00, so a string like
     * 2021-03-04T05:06:07+08:00 parses.
     */
    val formatter: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
    val dateFormatter: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd")
    val dateChFormatter: SimpleDateFormat get() = SimpleDateFormat("yyyy年MM月dd日")
    val inputDateFormatter: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val scanDateFormatter: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm")

    fun convertStringToDate(dateString: String): Date {
        return if(dateString =="") Date() else formatter.parse(dateString)
    }

    fun convertDateToString(date: Date): String {
        return formatter.format(date)
    }

    fun convertDateToInputString(date: Date): String {
        return inputDateFormatter.format(date)
    }

    @Throws(ParseException::class)
    fun convertInputDateStringToDate(dateString: String): Date {
        return if(dateString =="") Date() else inputDateFormatter.parse(dateString)
    }

    @Throws(ParseException::class)
    fun convertDateStringToDate(dateString: String): Date {
        return if(dateString =="") Date() else dateFormatter.parse(dateString)
    }

    fun convertDateToDateString(date: Date): String {
        return dateFormatter.format(date)
    }

    fun convertDateToChDateString(date: Date): String {
        return dateChFormatter.format(date)
    }

    fun getScanDateStr(): String {
        return scanDateFormatter.format(Date())
    }

    fun getScanDateStrFromDate(date: Date) : String {
        return scanDateFormatter.format(date)
    }

    /**
     * A birthday is valid when it reads as yyyy-MM-dd and is not later than now.
     */
    fun isBirthdayValid(dateString: String): Boolean {
        return try {
            val date = dateFormatter.parse(dateString)
            // A date equal to the current moment passes, and only dates after it fail.
            date != null && !date.after(Date())
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Normalises input to yyyy-MM-dd HH:mm:ss. A date-only input such as 2021-03-04 fails the
     * first parse, then comes back as 2021-03-04 00:00:00, and anything that matches neither
     * pattern gives an empty string.
     */
    fun validateInputDateString(input: String) : String {
        return try {
            val date = inputDateFormatter.parse(input)

            if(date != null)
                 return inputDateFormatter.format(date)

            ""
        } catch (ex: Exception) {
            try {
                val date = dateFormatter.parse(input)

                if (date != null)
                    return inputDateFormatter.format(date)
            } catch (e: Exception) {
                return ""
            }

            ""
        }
    }
}
