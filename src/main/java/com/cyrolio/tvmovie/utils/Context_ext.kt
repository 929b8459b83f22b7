/*
 * Extension helpers on Context and Resources for dp-to-pixel conversion, screen-size queries and
 * cancelling alarms. The Context overloads delegate to the Resources ones.
 */
package com.cyrolio.tvmovie.utils

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.ui.bookmark.NotificationReceiver

import kotlin.math.min
import kotlin.math.roundToInt

fun Context.convertDpToPx(dp: Int): Int = resources.convertDpToPx(dp)

fun Context.convertDpToPx(dp: Float): Float = resources.convertDpToPx(dp)

fun Context.isWideDisplay() = resources.isWideDisplay()

fun Context.windowManager() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Takes the shorter of width and height. For a 1920x1080 display this is 1080.
 */
fun Context.smallerScreenAxisPixelSize() = displayPixelSize().let { min(it.x, it.y) }

fun Context.displayPixelSize(): Point = Point().also { windowManager().defaultDisplay.getSize(it) }

fun Resources.convertDpToPx(dp: Float): Float = dp * displayMetrics.density

/**
 * Rounds to the nearest pixel. For example, 3 dp at density 2.625 gives 7.875, which rounds to 8
 * px.
 */
fun Resources.convertDpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

/**
 * Reads a boolean resource, so the answer follows whatever resource qualifiers define isLarge.
 */
fun Resources.isWideDisplay(): Boolean = getBoolean(R.bool.isLarge)


fun Context.newAlarm() = AlarmBuilder(this)

fun Context.cancelAlarm(id: Int) {
    val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Rebuilds a PendingIntent with request code id and the NotificationReceiver target.
    // AlarmManager cancels an alarm only if it was set with an equal PendingIntent. nm.cancel then
    // removes any notification posted under the same id.
    am.cancel(
        PendingIntent.getBroadcast(
            this, id,
            Intent(applicationContext, NotificationReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    )
    nm.cancel(id)
}
