package com.cyrolio.tvmovie.ui.overview

import com.cyrolio.tvmovie.data.Broadcast

/**
 * Percentage of an ongoing broadcast, based on the current epoch time
 */
fun Broadcast.progress(now: Long): Int = when {
    // Clamped to 0..100: e.g. start 1000, end 2000, now 1500 gives 50.
    now < startEpochMilli -> 0
    now >= endEpochMilli -> 100
    else ->
        ((now - startEpochMilli) * 100L / (endEpochMilli - startEpochMilli)).toInt()
}
