/*
 * Reports the active filter to GA4, sending separate category, duration and icon events. Each
 * event is sent only when that part differs from its unrestricted value, so an empty filter sends
 * nothing.
 */
package com.cyrolio.tvmovie.ui.overview

import android.content.Context
import com.cyrolio.tvmovie.tracking.GA4Tracker
import com.cyrolio.tvmovie.ui.filter.Filter

fun GA4Tracker.didUpdateFilter(filter: Filter, context: Context, screen: String) {

    if (filter.categories.isNotEmpty()) {
        didUpdateFilter(
            key = "category",
            value = filter.categories.map { it.displayName(context) }.joinToString(","),
            screen = screen
        )
    }

    val minDuration = filter.minDuration
    val duration = filter.maxDuration.duration
    // Int.MAX_VALUE means no upper limit. For example, a minimum of 30 with no maximum reports
    // "30-max", and 0 to 90 reports "0-90".
    if (minDuration > 0 || duration < Int.MAX_VALUE) {
        didUpdateFilter(
            key = "duration",
            value = "$minDuration-${if (duration < Int.MAX_VALUE) duration.toString() else "max"}",
            screen = screen
        )
    }

    val flags = ArrayList<String>(3)
    if (filter.newOnly) flags += "neu"
    if (filter.liveOnly) flags += "live"
    if (filter.recommendedOnly) flags += "tipp"

    if (flags.isNotEmpty()) {
        didUpdateFilter(
            key = "icon",
            value = flags.joinToString(separator = ","),
            screen = screen
        )
    }

}
