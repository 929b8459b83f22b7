/*
 * Builds a new year-month-day formatter on each call, with no fixed locale.
 */
package com.cyrolio.tvmovie.ui.detail

import java.time.format.DateTimeFormatter

private object RruleDateFormat : () -> DateTimeFormatter {
    override fun invoke() = DateTimeFormatter.ofPattern("yyyyMMdd")
}
