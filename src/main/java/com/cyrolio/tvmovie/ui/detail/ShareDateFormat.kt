/*
 * Builds a formatter for weekday, day, month name and time that uses German locale names.
 */
package com.cyrolio.tvmovie.ui.detail

import java.time.format.DateTimeFormatter
import java.util.Locale

private object ShareDateFormat : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter = DateTimeFormatter
        .ofPattern("EEE, dd. MMMM, HH:mm")
        .withLocale(Locale.GERMANY)
}
