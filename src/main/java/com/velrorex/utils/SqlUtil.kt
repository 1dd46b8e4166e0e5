/*
 * Converts between Date values and SQL-style timestamp text of the form year-month-day
 * hours:minutes:seconds, using the default time zone.
 */
package com.velrorex.utils

import android.content.Context

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object SqlUtil {

    @JvmStatic
    fun dateFromSql(context: Context?, timeToFormat: String?): Date? {
        val iso8601Format: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        var formattedDate: Date? = null;
        // A null input, or text that fails to parse, returns null instead of throwing. A new
        // formatter is made on each call.
        if (timeToFormat != null) {
            try {
                formattedDate = iso8601Format.parse(timeToFormat);
            } catch (ex: ParseException) {
            }
        }
        return formattedDate
    }

    @JvmStatic
    fun sqlTimeFromDate(context: Context?, date: Date): String {
        val iso8601Format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return iso8601Format.format(date)
    }

}
