/*
 * Fixed German labels for the channel-scope search filter options, plus the search field
 * placeholder.
 */
package com.cyrolio.tvmovie.scenes.search.data

object FilterStrings {
    val FILTER_SEARCH_OPTION_NAME = "Welche Sender durchsuchen"
    val FILTER_SEARCH_OPTION_MY = "Meine Sender"
    val FILTER_SEARCH_OPTION_ALL = "Alle Sender (Standard)"

    val FILTER_SREARCH_PLACEHOLDER = "Suchen..."
}
