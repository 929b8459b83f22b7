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
     * This is true only when every field equals its constructor default, including an empty
     * category set.
     */
    val isDefault:Boolean get() = this == default
    fun test(broadcast: Broadcast):Boolean = matches(broadcast, this)
    /**
     * This removes the category if present, otherwise appends it. ImmutableSet keeps insertion
     * order, so toggled categories go to the end.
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
            // Input is trimmed and lowercased, so " Sport " matches SPORT. Unknown names return
            // null.
            fun fromMatchName(name:String) = index[name.trim().lowercase()]
            private val index = values().asSequence().map { it.matchName to it }.toMap()
        }
    }

    sealed class MaxDuration {
        abstract val duration:Int
        abstract fun matchedBy(duration:Int):Boolean
        data class Value(override val duration:Int):MaxDuration() {
            /**
             * The bound is inclusive: Value(90) accepts 90.
             */
            override fun matchedBy(duration:Int) = duration <= this.duration
        }
        object UNLIMITED:MaxDuration() {
            /**
             * Int.MAX_VALUE lets callers compare durations without special-casing UNLIMITED.
             */
            override val duration:Int get() = Int.MAX_VALUE
            override fun matchedBy(duration: Int) = true
        }
    }

    companion object {
        val default = Filter()
    }
}
