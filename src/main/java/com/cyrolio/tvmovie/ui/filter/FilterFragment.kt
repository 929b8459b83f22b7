package com.cyrolio.tvmovie.ui.filter

// 125 stands for UNLIMITED
private fun Filter.MaxDuration.toInt() = when(this) {
    Filter.MaxDuration.UNLIMITED -> 125
    is Filter.MaxDuration.Value -> duration.coerceAtMost(125)
}
/**
 * 125 or more becomes UNLIMITED, and negatives become 0.
 */
private fun makeMaxDuration(value:Int) = if (value < 125) Filter.MaxDuration.Value(value.coerceAtLeast(0)) else Filter.MaxDuration.UNLIMITED
