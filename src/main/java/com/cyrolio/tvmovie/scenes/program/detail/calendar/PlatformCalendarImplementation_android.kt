/*
 * Adds and removes programme events in the system calendar through the CalendarContract provider.
 * addEventToCalendarPlatform applies the same two permission gates as getAllCalendars, then
 * insertEventIntoCalendar writes an event row and a reminder row tied to the new event id.
 * deleteEventFromCalendarPlatform finds events by rebuilding the same title, Berlin-time millis
 * and description, so both paths must derive these values identically. hasCalendarPermissions
 * requires both read and write access.
 */
package com.cyrolio.tvmovie.scenes.program.detail.calendar

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.CalendarContract

import androidx.core.content.ContextCompat

import com.cyrolio.tvmovie.base.storage.SettingsManager
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.ui.views.base.showToast
import com.cyrolio.tvmovie.scenes.program.data.CalendarEventData
import com.cyrolio.tvmovie.scenes.settings.notifications.reminder.ReminderType

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

@Suppress("ReturnCount")
fun addEventToCalendarPlatform(
    event: CalendarEventData,
    context: Context,
    calendarInfo: CalendarInfo
): Boolean {
    if (!StorageManager.getCalendarPermissionState()) {
        CalendarProgramService.showCalendarPermission.value = true
        StorageManager.saveCalendarPermission()
        return false
    }

    if (!hasCalendarPermissions(context)) {
        showToast(CalendarFeedbackMessages.PERMISSION_RESTRICTED_OR_DENIED, context)
        return false
    }

    return insertEventIntoCalendar(event, context, calendarInfo.id)
}

@Suppress("ReturnCount")
private fun insertEventIntoCalendar(event: CalendarEventData, context: Context, calendarId: Long): Boolean {
    // The reminder option is read before the insert and turned into minutes once the event id is
    // known.
    val reminderOption = SettingsManager.reminderOption

    val contentValues = ContentValues().apply {
        put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // The programme's local date-time is taken as Europe/Berlin wall time and converted to
        // epoch millis. The delete query uses the same conversion so that DTSTART and DTEND
        // compare equal.
        put(
            CalendarContract.Events.DTSTART,
            event.startTime.toInstant(TimeZone.of("Europe/Berlin")).toEpochMilliseconds()
        )
        put(
            CalendarContract.Events.DTEND,
            event.endTime.toInstant(TimeZone.of("Europe/Berlin")).toEpochMilliseconds()
        )
        // The stored title is "channel: title". Deletion matches the plain title as a substring
        // for this reason.
        put(CalendarContract.Events.TITLE, event.channelName + ": " + event.title)
        // A relative url such as "/abc" gets the listings base URL prepended, while a url that
        // already contains that base is stored unchanged.
        put(
            CalendarContract.Events.DESCRIPTION,
            ("https://www.listings.example/tv" + event.url)
                .takeUnless { event.url.contains("https://www.listings.example/tv") }
                ?: event.url
        )
        put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.of("Europe/Berlin").id)
        // HAS_ALARM is set up front because a reminder row is always inserted afterwards.
        put(CalendarContract.Events.HAS_ALARM, 1)
    }

    val eventUri = context.contentResolver.insert(
        CalendarContract.Events.CONTENT_URI,
        contentValues
    ) ?: return false

    // The provider returns a URI whose last segment is the new row id, and the reminder row needs
    // that id.
    val eventId = eventUri.lastPathSegment?.toLongOrNull() ?: return false

    // Any other option maps to 0, which gives an alert at the event's start time.
    val minutes = when (reminderOption) {
        ReminderType.MIN_5 -> 5
        ReminderType.MIN_10 -> 10
        ReminderType.MIN_15 -> 15
        else -> 0
    }

    val reminderValues = ContentValues().apply {
        put(CalendarContract.Reminders.EVENT_ID, eventId)
        put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        put(CalendarContract.Reminders.MINUTES, minutes)
    }
    // The result of this insert does not affect the value returned.
    context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)

    showToast(CalendarFeedbackMessages.EVENT_ADDED, context)
    return true
}

@Suppress("MagicNumber", "NestedBlockDepth")
fun deleteEventFromCalendarPlatform(event: CalendarEventData, context: Context): Boolean {
    var isSucceeded = false
    val permissionGranted = hasCalendarPermissions(context)

    // Unlike adding, deletion checks only the runtime permissions and never raises the
    // stored-state prompt.
    if (!permissionGranted) {
        showToast(CalendarFeedbackMessages.PERMISSION_RESTRICTED_OR_DENIED, context)
        return isSucceeded
    }

    val contentResolver = context.contentResolver

    val projection = arrayOf(CalendarContract.Events._ID)
    // The title matches when it contains event.title (instr > 0). Start, end and description must
    // match exactly.
    val selection = "instr(${CalendarContract.Events.TITLE}, ?) > 0 AND " +
        "${CalendarContract.Events.DTSTART} = ? AND " +
        "${CalendarContract.Events.DTEND} = ? AND " +
        "${CalendarContract.Events.DESCRIPTION} = ?"
    val selectionArgs = arrayOf(
        event.title,
        event.startTime.toInstant(TimeZone.of("Europe/Berlin")).toEpochMilliseconds().toString(),
        event.endTime.toInstant(TimeZone.of("Europe/Berlin")).toEpochMilliseconds().toString(),
        ("https://www.listings.example/tv" + event.url)
            .takeUnless { event.url.contains("https://www.listings.example/tv") }
            ?: event.url
    )

    val cursor: Cursor? = contentResolver.query(
        CalendarContract.Events.CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        null
    )

    var rowsDeleted = 0
    // Every matching row is deleted by its own id URI and the counts are summed, so duplicate
    // entries are all removed.
    cursor?.use {
        while (it.moveToNext()) {
            val eventId = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
            val deleteUri =
                CalendarContract.Events.CONTENT_URI.buildUpon().appendPath(eventId.toString()).build()
            rowsDeleted += contentResolver.delete(deleteUri, null, null)
        }
    }

    // Success means at least one row was deleted. No match, or a null cursor, yields the not-found
    // toast.
    if (rowsDeleted > 0) {
        showToast(CalendarFeedbackMessages.EVENT_DELETED, context)
        isSucceeded = true
    } else {
        showToast(CalendarFeedbackMessages.EVENT_NOT_FOUND, context)
    }

    return isSucceeded
}

/**
 * Both READ_CALENDAR and WRITE_CALENDAR must be granted; if either is missing, this returns false.
 */
fun hasCalendarPermissions(context: Context): Boolean {
    val readPermission =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
    val writePermission =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
    return readPermission == PackageManager.PERMISSION_GRANTED &&
        writePermission == PackageManager.PERMISSION_GRANTED
}
