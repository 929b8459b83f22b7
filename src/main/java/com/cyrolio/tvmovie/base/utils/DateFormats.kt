package com.cyrolio.tvmovie.base.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormats {

    /**
     * Format a date from ISO format (e.g. "2024-01-15T14:30:00.000Z") to "dd.MM.yyyy."
     * @param timestamp The date string in ISO format
     * @return The formatted date string, or the input itself if it cannot be parsed
     */
    @JvmStatic
    fun getFormattedDate(timestamp: String): String {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val sdfIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdfIn.timeZone = TimeZone.getTimeZone("GMT")
        try {
            val newDate = sdfIn.parse(timestamp)
            if (newDate != null) {
                // Output uses the device zone, so "2024-01-15T23:30:00.000Z" becomes "16.01.2024."
                // in Europe/Berlin.
                sdf.timeZone = TimeZone.getDefault()

                return sdf.format(newDate)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unparseable input is returned unchanged.
        return timestamp
    }
}
