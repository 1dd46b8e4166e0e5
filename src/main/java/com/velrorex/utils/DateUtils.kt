/*
 * Formats Date values as fixed SQL-style strings or as locale-pattern strings.
 */
package com.velrorex.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun getSqlDateFromEpoch(epochSec: Long): String {
        // Converts seconds to milliseconds, so 1 becomes 1000 ms.
        val unixDate = Date(epochSec * 1000)
        // Uses the default locale and time zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(unixDate)
    }

    fun getFormatLocalized(date: Date, format: Int): String {
        val df = DateFormat.getDateInstance(format, Locale.getDefault())
        // The cast throws if the locale's DateFormat is not a SimpleDateFormat.
        val formatFromLocale: String = (df as SimpleDateFormat).toPattern()
        return SimpleDateFormat(formatFromLocale, Locale.getDefault()).format(date)
    }
}
