package com.cyrolio.tvmovie.ui.views

/**
 * Scope of a channel search. The dialog stores the ordinal, so the order of these entries matters.
 */
enum class SearchScope {
    SELECTED_CHANNELS,
    AVAILABLE_CHANNELS
}
