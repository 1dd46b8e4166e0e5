/*
 * Converts between Date values and "yyyy-MM-dd HH:mm:ss" text, using the US locale and the default
 * time zone. Each call builds its own SimpleDateFormat.
 */
package com.velrorex.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A null date yields null.
 */
fun sqlTimeFromDate(date: Date?) : String? {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    return date?.let { formatter.format(it) }
}
/**
 * Returns null for null input or for text that fails to parse; the ParseException is swallowed.
 */
fun dateFromSql(timeToFormat: String?) : Date? {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    var date : Date? = null
    if (timeToFormat != null) {
        try {
            date = formatter.parse(timeToFormat)
        } catch (e: ParseException) {
        }
    }
    return date
}
fun getSqlDateFromEpoch(epochSec: Long) : String {
    // Seconds are scaled to milliseconds, so 60 becomes one minute past the epoch in local time.
    val date = Date(epochSec * 1000)
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    return format.format(date)
}
