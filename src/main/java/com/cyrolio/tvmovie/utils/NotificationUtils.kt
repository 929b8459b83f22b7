/*
 * Shared string constants naming notification reasons and the daily tip ID.
 */
package com.cyrolio.tvmovie.utils

object NotificationUtils {

    const val REASON_REMINDER = "reminder"

    const val REASON_DAILY_TIP = "daily_tip"

    const val DAILY_TIP_ID = "2000"
}
