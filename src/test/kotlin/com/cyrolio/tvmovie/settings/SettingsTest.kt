/*
 * Tests the settings screens: each menu row, channel editing and its effect on the Programm tab,
 * push notification permission and topics, reminder time, calendar entries, and the sticky-titles
 * switch. The calendar tests register CalendarStore as the calendar provider and grant its
 * permissions through talkTonight before adding an event. The storage managers outlive each test,
 * so @After puts back the stored channels, the calendar permission flag, the sticky-titles setting
 * and the reminder option.
 */
package com.cyrolio.tvmovie.settings

import android.Manifest
import android.app.Application
import android.provider.CalendarContract
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.cleverpush.CleverPush
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.storage.SettingsManager
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.base.storage.models.SerializableLocalDateTime
import com.cyrolio.tvmovie.program.CalendarStore
import com.cyrolio.tvmovie.program.launchOnboarded
import com.cyrolio.tvmovie.scenes.program.data.CalendarEventData
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarInfo
import com.cyrolio.tvmovie.scenes.program.detail.calendar.addEventToCalendarPlatform
import com.cyrolio.tvmovie.scenes.settings.notifications.reminder.ReminderType
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val savedPrograms = StorageManager.getPrograms()

    private fun openSettings() {
        launchOnboarded()
        tap("Einstellungen")
        waitFor("Sender bearbeiten")
    }

    /** Tonight's "Talk am Abend" on ARD, as its detail page hands it to the calendar; the device's calendar allowed. */
    private fun talkTonight(): CalendarEventData {
        // The in-memory calendar store is registered under the calendar authority, so the app's
        // calendar queries and inserts reach its SQLite tables.
        Robolectric.setupContentProvider(CalendarStore::class.java, CalendarContract.AUTHORITY)
        // This grants the system permissions; the next line sets the app's own stored flag, and
        // the calendar tests set both.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        StorageManager.saveCalendarPermission()
        val day = Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).date
        // The slug is the title's slug, 101, today's date as yyyyMMdd, then 2145.
        val slug = "talk-am-abend-101-${day.toString().replace("-", "")}2145"
        // The event runs from 21:45 to 23:30 today in Europe/Berlin, which matches the slug's
        // time.
        return CalendarEventData(slug, "Talk am Abend", "ARD", "https://www.listings.example/tv/$slug",
            LocalDateTime(day.year, day.month, day.dayOfMonth, 21, 45), LocalDateTime(day.year, day.month, day.dayOfMonth, 23, 30))
    }

    /** The storage managers outlive a test (see AppTest); what these tests change is put back. */
    @After
    fun putBackWhatTheTestsChanged() {
        StorageManager.savePrograms(savedPrograms)
        StorageManager.saveBoolean(StorageManager.StorageKeys.CALENDAR_PERMISSION.name, false)
        SettingsManager.isEpgStickyTitle = true
        SettingsManager.reminderOption = ReminderType.MIN_10
    }

    @Test
    fun everyMenuRowOpensItsScreen() {
        openSettings()
        // These rows open a screen whose title differs from the row's label. Every other row
        // expects its own label as the title.
        val titles = mapOf("Sender bearbeiten" to "Sender", "Datenschutz & Nutzungsbedingungen" to "Rechtliche Dokumente")
        listOf("PUR Abo werbefrei", "Sender bearbeiten", "Mitteilungen", "Darstellung", "Kalendereinträge", "Kontaktformular",
            "Impressum", "Datenschutz & Nutzungsbedingungen").forEach { row ->
            tap(row)
            // The wait requires that the settings list be gone, since its first row's text is
            // absent, before the title counts as shown. Otherwise the row label itself would
            // satisfy it.
            compose.waitUntil(5_000) { !has("Sender bearbeiten") && has(titles[row] ?: row) }
            tap("Close")
            waitFor("Sender bearbeiten")
        }
    }

    @Test
    fun channelsAreRemovedReorderedAndAddedAndTheProgramShowsThem() {
        openSettings()
        // The Program tab, once seen, shows the new choice when it is shown again.
        tap("Programm")
        tap("Einstellungen")
        tap("Sender bearbeiten")
        waitFor("ZDF")
        // ZDF removed, then RTL dragged above ARD.
        compose.onNode(hasContentDescription("") and hasClickAction() and hasAnySibling(hasText("ZDF")), useUnmergedTree = true).performClick()
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("RTL")), useUnmergedTree = true).onFirst()
            .performTouchInput { down(center); repeat(10) { moveBy(Offset(0f, -30f)) }; up() }
        // Eurosport 1 added from the catalogue.
        tap("addPrograms")
        waitFor("Sender hinzufügen")
        compose.onNode(hasSetTextAction()).performTextInput("Euro")
        compose.onNode(hasSetTextAction()).performImeAction()
        tap("Eurosport 1")
        // Going back from the catalogue saves the change and shows the success message.
        back()
        waitFor("Sender erfolgreich aktualisiert")
        back()
        waitFor("Sender bearbeiten")
        val chosen = StorageManager.getPrograms().filter { it.isSelected }.map { it.documentData.name }
        // The first three selected channels must be in the new order: the moved channel above the
        // one it passed, then the rest as before.
        assertEquals(listOf("RTL", "ARD", "SAT.1"), chosen.take(3))
        assertTrue("Eurosport 1" in chosen && "ZDF" !in chosen)
        // The Program tab has a row for Eurosport 1 (its broadcasts: tennis, cycling, athletics).
        tap("Programm")
        // The grid is the lazy vertical list, which has both a vertical scroll range and a
        // scroll-to-index action.
        val grid = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasScrollToIndexAction()
        compose.waitUntil(15_000) { compose.onAllNodes(grid).fetchSemanticsNodes().isNotEmpty() }
        // This fails if no airing with any of those texts can be scrolled to.
        compose.onAllNodes(grid).onFirst().performScrollToNode(hasText("Tennis", true) or hasText("Radsport", true) or hasText("Leichtathletik", true))
    }

    @Test
    fun pushNotificationsAreSwitchedOnThroughTheSystemSettingsAndChosenTopicsKept() {
        openSettings()
        tap("Mitteilungen")
        waitFor("Push-Mitteilungen erhalten")
        // Without the notification permission the switch is off; it sends the user to the app's notification settings.
        compose.onNode(isToggleable()).assertIsOff().performClick()
        // The switch must start the app notification settings screen instead of changing itself.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Back from there with notifications allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Stepping back to STARTED and then RESUMED replays a return from the system screen, so
        // the switch reads the granted permission again.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.onNode(isToggleable()).assertIsOn()
        tap("Themen auswählen")
        tap("Filme")
        tap("Sport")
        tap("Übernehmen")
        // The push library must hold the lowercase topic ids of exactly the two topics chosen.
        assertEquals(setOf("filme", "sport"), CleverPush.getInstance(app).subscriptionTopics)
        // Opened again, the dialog shows the chosen topics checked, and only those.
        tap("Themen auswählen")
        // A topic counts as checked when a sibling carries the "Selected" description.
        val checked = compose.onAllNodes(hasAnySibling(hasContentDescription("Selected")), useUnmergedTree = true).fetchSemanticsNodes()
        assertEquals(setOf("Filme", "Sport"), checked.map { it.config[SemanticsProperties.Text].first().text }.toSet())
    }

    @Test
    fun reminderTimeIsSavedAndShownChecked() {
        openSettings()
        tap("Mitteilungen")
        tap("Erinnerungszeit")
        waitFor("Favoriten Erinnerungszeit")
        tap("5 Minuten vorher")
        // The choice is saved as soon as it is tapped, without any confirm step.
        assertEquals(ReminderType.MIN_5, SettingsManager.reminderOption)
        tap("Close")
        tap("Erinnerungszeit")
        // The chosen row is recognised by the mark beside it that has an empty description.
        compose.onNode(hasText("5 Minuten vorher") and hasAnySibling(hasContentDescription("")), useUnmergedTree = true).assertExists()
    }

    @Test
    fun reminderOptionGivesTheMinutesOfTheCalendarAlarm() {
        val event = talkTonight()
        // One event is added for each reminder type, each with that type set. Every insert writes
        // one reminder row.
        ReminderType.entries.forEach { SettingsManager.reminderOption = it; addEventToCalendarPlatform(event, app, CalendarInfo(1, "Privat")) }
        // Rows are ordered by _id, which is insertion order, so the minutes follow the order of
        // ReminderType.entries.
        val minutes = app.contentResolver.query(CalendarContract.Reminders.CONTENT_URI, arrayOf(CalendarContract.Reminders.MINUTES), null, null, "_id")!!
            .use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getInt(0) } }
        // This expects 0, 5, 10 and 15 minutes for the entries in declaration order.
        assertEquals(listOf(0, 5, 10, 15), minutes)
    }

    @Test
    fun calendarEntriesAreListedOpenedAndDeleted() {
        // Added from its detail page: the event in the device's calendar, the flag in BROADCASTS.
        val event = talkTonight()
        assertTrue(addEventToCalendarPlatform(event, app, CalendarInfo(1, "Privat")))
        // The detail page stores a flag along with the calendar event; the settings list reads
        // these stored broadcasts.
        StorageManager.toggleBroadcastCalendarState(SavableBroadcast(id = event.id, title = event.title, webUrl = event.url,
            startTime = SerializableLocalDateTime.from(event.startTime), endTime = SerializableLocalDateTime.from(event.endTime)), true)
        openSettings()
        tap("Kalendereinträge")
        tap("News-Artikel Talk am Abend")
        waitFor("Talkshow")
        back()
        // The button at the end of the row deletes the entry.
        compose.onNode(hasContentDescription("News-Artikel Talk am Abend")).performTouchInput { click(centerRight - Offset(40.dp.toPx(), 0f)) }
        compose.onAllNodesWithContentDescription("News-Artikel Talk am Abend").assertCountEquals(0)
        // Deleting must remove the device calendar event as well as the row and the stored flag.
        assertEquals(0, app.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use { it.count })
        assertEquals(emptyList<SavableBroadcast>(), StorageManager.getBroadcastsSavedInCalendar())
    }

    @Test
    fun stickyTitlesSwitchIsSaved() {
        // The setting is set first, so the switch starts on whatever an earlier test left.
        SettingsManager.isEpgStickyTitle = true
        openSettings()
        tap("Darstellung")
        compose.onNode(isToggleable()).assertIsOn().performClick()
        assertFalse(SettingsManager.isEpgStickyTitle)
        tap("Close")
        tap("Darstellung")
        compose.onNode(isToggleable()).assertIsOff()
    }
}
