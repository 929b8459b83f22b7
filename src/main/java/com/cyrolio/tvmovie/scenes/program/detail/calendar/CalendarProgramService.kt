/*
 * Implements CalendarRepository by passing each call, with its arguments unchanged, to the
 * matching top-level platform function and returning that function's result.
 */
package com.cyrolio.tvmovie.scenes.program.detail.calendar

import android.content.Context
import com.cyrolio.tvmovie.scenes.program.data.CalendarEventData
import kotlinx.coroutines.flow.MutableStateFlow

class CalendarProgramService : CalendarRepository {

    companion object {
        /**
         * This flag lives in the companion object, so every instance shares one flow. It starts at
         * false.
         */
        val showCalendarPermission: MutableStateFlow<Boolean> = MutableStateFlow(false)
    }

    override fun addEventToCalendar(
        event: CalendarEventData,
        context: Context,
        calendarInfo: CalendarInfo
    ): Boolean = addEventToCalendarPlatform(
        event = event,
        context = context,
        calendarInfo = calendarInfo
    )

    override fun deleteFromCalendar(event: CalendarEventData, context: Context): Boolean =
        deleteEventFromCalendarPlatform(
            event = event,
            context = context
        )

    override fun listAllCalendars(context: Context): List<CalendarInfo> =
        getAllCalendars(context)

}
