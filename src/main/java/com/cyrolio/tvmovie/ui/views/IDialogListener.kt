/*
 * Callback for reporting a chosen Date together with integer offset and time values.
 */
package com.cyrolio.tvmovie.ui.views

import java.util.Date

interface IDialogListener {
    fun onTimeSet(date: Date, offset: Int, time: Int)
}
