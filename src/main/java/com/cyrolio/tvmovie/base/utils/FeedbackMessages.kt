/*
 * Holds two fixed German label strings, one to confirm, one to cancel.
 */
package com.cyrolio.tvmovie.base.utils

internal object FeedbackMessages {

    val CONFIRM = "Übernehmen"
    val CANCEL = "Abbrechen"
}
