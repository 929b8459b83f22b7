/*
 * Defines how the app adds or deletes program events in device calendars and lists the available
 * calendars. Each call needs a Context.
 */
package com.cyrolio.tvmovie.scenes.program.detail.calendar

import android.content.Context
import com.cyrolio.tvmovie.scenes.program.data.CalendarEventData

interface CalendarRepository {
    fun addEventToCalendar(
        event: CalendarEventData,
        context: Context,
        calendarInfo: CalendarInfo
    ): Boolean

    fun deleteFromCalendar(
        event: CalendarEventData,
        context: Context
    ): Boolean

    fun listAllCalendars(context: Context): List<CalendarInfo>
}
