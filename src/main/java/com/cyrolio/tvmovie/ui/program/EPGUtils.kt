/*
 * Keeps shared program-grid state in a companion object: the chosen day, a stacking flag and the
 * active filter that each broadcast is tested against.
 */
package com.cyrolio.tvmovie.ui.program

import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.ui.filter.Filter
import com.cyrolio.tvmovie.ui.filter.matches
import java.util.Date

class EPGUtils {
    companion object {
        lateinit var selectedDate: Date
        var stackFromEnd = false
        /**
         * 25 minutes in milliseconds; slots shorter than this get the compact layout.
         */
        const val SMALL_BROADCAST_MAX_DURATION = 25 * 60 * 1000

        var selectedFilter: Filter = Filter()

        fun isFilterActive(): Boolean {
            return !selectedFilter.isDefault
        }

        fun isBroadcastFiltered(broadcast: Broadcast): Boolean {
            return !broadcast.matches(selectedFilter)
        }
    }
}
