package com.renririx.login.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ConverterDate {
    /**
     * ISO-8601 in UTC, e.g. "2024-05-01T10:00:00Z"; empty for a null date (never synced).
     */
    fun dateFormat(date: Date?): String {
        if (date == null) return ""
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }
}

fun convertDateToLong(date: Date?): Long? = date?.time

fun convertLongToDate(time: Long): Date = Date(time)

/**
 * The date in the device locale's pattern for the DateFormat style (SHORT, MEDIUM, ...).
 */
fun Date.getFormatLocalized(style: Int): String {
    return DateFormat.getDateInstance(style, Locale.getDefault()).format(this)
}
