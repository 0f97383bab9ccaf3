/*
 * Time helpers that use the device clock and time zone. Each call makes its own formatter, so they
 * can be used from any thread.
 */
package com.quararen.base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /** [time] (seconds since 1970) as local "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time * 1000))

    /** Whether [date] falls on today, in the device's time zone. */
    @JvmStatic
    fun isToday(date: Date): Boolean {
        // Using the same pattern on both dates compares only the day, so 23:59 and 00:01 on the
        // next day differ.
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        return day.format(date) == day.format(Date())
    }

    /** Youth mode's limit period: from 22:00 until 6:00 the next morning, device time. */
    @JvmStatic
    fun isLimitPeriod(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 22 to 23 and 0 to 5 count; 6:00 itself does not, and neither does 21:59.
        return hour >= 22 || hour < 6
    }
}
