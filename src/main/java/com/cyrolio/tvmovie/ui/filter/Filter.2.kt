package com.cyrolio.tvmovie.ui.filter

import android.content.Context

import com.cyrolio.tvmovie.data.Broadcast

fun Broadcast.matches(filter: Filter): Boolean {
    // A missing isLive counts as not live, and the same holds for isNew below.
    if (filter.liveOnly && isLive != true) return false
    if (filter.newOnly && isNew != true) return false
    // "Recommended" means highlightCategory contains "Tipp"; a null category fails.
    if (filter.recommendedOnly && highlightCategory?.contains("Tipp") != true) return false

    // bruttoLength is given in seconds
    bruttoLength?.div(60)?.let { minutes ->
        val minutesMatcher = filter.minDuration <= minutes &&
                filter.maxDuration.matchedBy(minutes)
        // Broadcasts without bruttoLength skip the duration check. Division truncates, so 179 s
        // counts as 2 minutes.
        if (!minutesMatcher) return false
    }

    // An empty category set accepts every category. Otherwise an unknown or null categoryName is
    // rejected.
    if (filter.categories.isNotEmpty()) {
        val category = categoryName?.let { Filter.Category.fromMatchName(it) }
        return category != null && category in filter.categories
    }

    return true
}

fun Context.describeFilter(filter: Filter): String {
    val lines = mutableListOf<String>()

    if (filter.categories.isNotEmpty()) {
        lines += "Kategorien: ${filter.categories.joinToString(", ") { it.displayName(this) }}"
    }

    val hasMin = filter.minDuration > 0
    val hasMax = filter.maxDuration != Filter.MaxDuration.UNLIMITED
    val minutesUnit = if (filter.minDuration == 1) "Minute" else "Minuten"
    val maxUnit = if (filter.maxDuration.duration == 1) "Minute" else "Minuten"

    when {
        hasMin && !hasMax -> lines += "Dauer: ab ${filter.minDuration} $minutesUnit"
        // A range always has two numbers, so the plural is fixed here.
        hasMin && hasMax -> lines += "Dauer: zwischen ${filter.minDuration} und ${filter.maxDuration.duration} Minuten"
        !hasMin && hasMax -> lines += "Dauer: bis ${filter.maxDuration.duration} $maxUnit"
    }

    val typeTags = buildList {
        if (filter.liveOnly) add("Live")
        if (filter.newOnly) add("Neu")
        if (filter.recommendedOnly) add("Tipp")
    }
    if (typeTags.isNotEmpty()) {
        lines += "Typ: ${typeTags.joinToString(", ")}"
    }

    return lines.joinToString(separator = "\n")
}
