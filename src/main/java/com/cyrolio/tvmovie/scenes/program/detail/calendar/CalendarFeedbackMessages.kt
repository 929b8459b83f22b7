/*
 * Fixed German user-facing texts for the calendar flow, held as read-only properties of a
 * singleton object.
 */
package com.cyrolio.tvmovie.scenes.program.detail.calendar

object CalendarFeedbackMessages {
    /**
     * The permission texts separate a failed grant request, which asks the user to retry, from
     * denied or restricted access, which must be enabled in settings.
     */
    val PERMISSION_ERROR = "Problem beim Erteilen der Kalenderberechtigung. Versuchen Sie es erneut ..."
    val PERMISSION_RESTRICTED_OR_DENIED = "Der Zugriff auf den Kalender ist verweigert oder eingeschränkt. Bitte aktivieren Sie es in den Einstellungen."
    val CALENDAR_NOT_FOUND = "Kein zugänglicher Kalender gefunden."
    val SELECT_CALENDAR = "Wählen Sie ein Kalenderkonto aus, um Ereignisse zu speichern"
    val EVENT_NOT_FOUND = "Kein Kalenderereignis gefunden"

    val EVENT_ADDED = "Sendung hinzugefügt! Das Hinzufügen zum Kalender kann einige Zeit dauern ..."
    val EVENT_DELETED = "Veranstaltung gelöscht! Das Hinzufügen zum Kalender kann einige Zeit dauern ..."
}
