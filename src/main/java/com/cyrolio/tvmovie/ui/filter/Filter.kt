/*
 * Decides which broadcasts the listing shows and applies that to each Broadcast. Filter is an
 * immutable value that changes only through copy. Broadcast.matches checks the flags, then the
 * duration window, then the category set, and returns false at the first miss. describeFilter
 * turns the same settings into German summary lines for display.
 */
package com.cyrolio.tvmovie.ui.filter

import android.content.Context
import androidx.annotation.StringRes
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.Broadcast
import com.google.common.collect.ImmutableSet

data class Filter(
        val categories:ImmutableSet<Category> = ImmutableSet.of(),
        val minDuration:Int = 0,
        val maxDuration:MaxDuration = MaxDuration.UNLIMITED,
        val liveOnly:Boolean = false,
        val newOnly:Boolean = false,
        val recommendedOnly:Boolean = false
) {
    /**
     * Uses data-class equality with Filter(), so any filter whose fields all equal the defaults
     * counts, not only the shared instance.
     */
    val isDefault:Boolean get() = this == default
    fun test(broadcast: Broadcast):Boolean = broadcast.matches(this)
    /**
     * Returns a new Filter with the category removed if it is present, or appended if it is not;
     * Guava's ImmutableSet keeps insertion order, so a newly added category comes last.
     */
    fun toggleCategory(category: Category):Filter {
        val set = ImmutableSet.builder<Category>().apply {
            if (category in categories)
                addAll(categories.asSequence().filter { it != category }.asIterable())
            else {
                addAll(categories)
                add(category)
            }
        }.build()
        return copy(categories = set)
    }

    enum class Category(@StringRes val displayNameId:Int, val matchName:String) {
        SERIEN(R.string.category_serien, "serien"),
        SPIELFILM(R.string.category_spielfilm, "spielfilm"),
        UNTERHALTUNG(R.string.category_unterhaltung, "unterhaltung"),
        REPORTAGE(R.string.category_reportage, "reportage"),
        SPORT(R.string.category_sport, "sport"),
        KINDER(R.string.category_kinder, "kinder");
        fun displayName(context:Context) = context.getString(displayNameId)
        companion object {
            val all = ImmutableSet.copyOf(values())
            // Trims and lowercases before the lookup, so " Sport " yields SPORT, and an unknown
            // name yields null.
            fun fromMatchName(name:String) = index[name.trim().lowercase()]
            private val index = values().asSequence().map { it.matchName to it }.toMap()
        }
    }

    sealed class MaxDuration {
        abstract val duration:Int
        abstract fun matchedBy(duration:Int):Boolean
        data class Value(override val duration:Int):MaxDuration() {
            override fun matchedBy(duration:Int) = duration <= this.duration
        }
        object UNLIMITED:MaxDuration() {
            override val duration:Int get() = Int.MAX_VALUE
            override fun matchedBy(duration: Int) = true
        }
    }

    companion object {
        val default = Filter()
    }
}

fun Broadcast.matches(filter: Filter): Boolean {
    if (filter.liveOnly && isLive != true) return false
    if (filter.newOnly && isNew != true) return false
    // Recommended means the highlight category text contains Tipp; a null highlight category fails
    // this test.
    if (filter.recommendedOnly && highlightCategory?.contains("Tipp") != true) return false

    // bruttoLength is given in seconds
    bruttoLength?.div(60)?.let { minutes ->
        val minutesMatcher = filter.minDuration <= minutes &&
                filter.maxDuration.matchedBy(minutes)
        // Minutes come from integer division, so 5399 seconds give 89; a null bruttoLength skips
        // the whole duration check.
        if (!minutesMatcher) return false
    }

    // The category test comes last, so its result decides the outcome; a missing or unrecognized
    // category name rejects the broadcast.
    if (filter.categories.isNotEmpty()) {
        val category = categoryName?.let { Filter.Category.fromMatchName(it) }
        return category != null && category in filter.categories
    }

    return true
}

/**
 * Builds up to three lines (categories, duration, type tags) and joins them with newlines, giving
 * an empty string for the default filter; for example, a minimum of 30 with no maximum gives
 * "Dauer: ab 30 Minuten".
 */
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
