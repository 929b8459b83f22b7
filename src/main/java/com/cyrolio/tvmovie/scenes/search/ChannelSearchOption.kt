/*
 * Lists the channel filter choices for search, each paired with the label shown for it.
 */
package com.cyrolio.tvmovie.scenes.search

import com.cyrolio.tvmovie.scenes.search.data.FilterStrings

enum class ChannelSearchOption(val displayName: String) {
    ALL(FilterStrings.FILTER_SEARCH_OPTION_ALL),
    MY(FilterStrings.FILTER_SEARCH_OPTION_MY);

    companion object {
        /**
         * Returns null when no entry has exactly that label.
         */
        fun fromDisplayName(displayName: String): ChannelSearchOption? {
            return entries.find { it.displayName == displayName }
        }
    }
}
