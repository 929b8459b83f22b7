/*
 * Identifies the two terms whose acceptance ContactViewState tracks.
 */
package com.cyrolio.tvmovie.scenes.settings.contact

enum class TermId {
    TERM_1,
    TERM_2
}
