/*
 * Reads the device's primary calendars as CalendarInfo entries so a programme can be added to one
 * of them. Before querying, it checks the stored permission state and then the runtime calendar
 * permissions. It returns an empty list whenever either check fails.
 */
package com.cyrolio.tvmovie.scenes.program.detail.calendar

import android.content.Context
import android.provider.CalendarContract
import android.util.Log
import android.widget.Toast

import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.ui.views.base.showToast

@Suppress("CyclomaticComplexMethod")
fun getAllCalendars(context: Context): List<CalendarInfo> {
    // While the stored state is false, this only sets the flag that shows the permission prompt,
    // saves the state and returns nothing, so a later call is needed to list calendars.
    if (!StorageManager.getCalendarPermissionState()) {
        CalendarProgramService.showCalendarPermission.value = true
        StorageManager.saveCalendarPermission()
        return emptyList()
    }

    if (!hasCalendarPermissions(context)) {
        showToast(CalendarFeedbackMessages.PERMISSION_RESTRICTED_OR_DENIED, context)
        return emptyList()
    }

    val calendarsList = mutableListOf<CalendarInfo>()

    val projection = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
        CalendarContract.Calendars.IS_PRIMARY
    )

    // Only primary calendars are selected, through IS_PRIMARY = 1.
    val selection = "${CalendarContract.Calendars.IS_PRIMARY} = ?"
    val selectionArgs = arrayOf("1")

    context.contentResolver.query(
        CalendarContract.Calendars.CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        null
    )?.use { cursor ->
        val idIndex = cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID)
        val nameIndex = cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)

        while (cursor.moveToNext()) {
            val calendarId = cursor.getLong(idIndex)
            val calendarName = cursor.getString(nameIndex)

            Log.d("getAllCalendars", "Calendar ID: $calendarId, DisplayName: $calendarName")
            // A null display name becomes an empty string so that CalendarInfo always receives a
            // non-null name.
            calendarsList.add(CalendarInfo(calendarId, calendarName ?: ""))
        }
    }

    // A toast is also shown when the query returns null.
    if (calendarsList.isEmpty()) {
        Toast.makeText(
            context,
            CalendarFeedbackMessages.CALENDAR_NOT_FOUND,
            Toast.LENGTH_SHORT
        ).show()
    }

    return calendarsList
}
