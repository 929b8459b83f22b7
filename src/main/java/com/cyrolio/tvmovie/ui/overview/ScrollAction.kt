/*
 * Scroll targets: none, the beginning, a time of day, or a broadcast identified by a string.
 */
package com.cyrolio.tvmovie.ui.overview

import java.time.LocalTime

sealed interface ScrollAction {
    object NONE : ScrollAction
    object BEGINNING : ScrollAction
    data class Time (val time: LocalTime) : ScrollAction
    data class Broadcast (val broadcast: String) : ScrollAction
}
