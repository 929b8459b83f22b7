/*
 * Runs the program tab under Robolectric, with expected titles and categories taken from ZDF
 * airings read through zdfPrime and zdfAt. It covers the grid and list by day, the category filter
 * and date picker, and the return to the grid's time after leaving a broadcast. It also covers the
 * channel day, the favourites list and the broadcast detail. For the calendar test a CalendarStore
 * provider is registered under the calendar authority, so the event the app inserts can be queried
 * from its db. Saved flags are checked by re-initializing StorageManager.
 */
package com.cyrolio.tvmovie.program

import android.Manifest
import android.content.Intent
import android.database.DatabaseUtils
import android.provider.CalendarContract
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ProgramJobsTest : AppTest() {

    /** Program tab, list of what runs at 20:15 (ZDF's 20:15 airing, not the news that ends then), then that airing opened. */
    private fun openZdfPrime() {
        // Prime time is chosen in list mode. The ZDF 20:15 card must show and the news card must
        // not, before the card is opened.
        launchOnboarded()
        tap("Programm")
        waitForProgram()
        tap("List")
        choosePrimeTime()
        waitForPart(zdfPrimeCard())
        assertFalse(shows(ZDF_NEWS_CARD))
        tap(zdfPrimeCard())
        waitFor("heute 20:15")
    }

    @Test
    fun programTabShowsGridAndListByDayWithFilters() {
        launchOnboarded()
        tap("Programm")
        waitForProgram()
        // The header first shows today's day.
        waitForPart(day().shownInHeader())
        choosePrimeTime()
        waitFor(zdfAt("20:15")["title"]!!.jsonPrimitive.content)
        // After the next-hour button the header has to show the following day.
        tap("Switch to next hour button.")
        waitForPart(day(1).shownInHeader())
        waitForProgram()
        // "Jetzt" brings the header back to today.
        tap("Jetzt")
        waitForPart(day().shownInHeader())
        waitForProgram()

        tap("List")
        choosePrimeTime()
        waitForPart(zdfPrimeCard())
        // Filter (the unlabelled button beside the date picker): without its category ZDF's airing is gone.
        compose.onNode(hasContentDescription("Button to update selected date and time.")).onSiblings()
            .filter(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[0].performClick()
        // Tapping the airing's own category clears it, so after Übernehmen the card has to
        // disappear within 5 seconds.
        tap(zdfPrime().text("categoryName"))
        tap("Übernehmen")
        compose.waitUntil(5_000) { !shows(zdfPrimeCard()) }
        // Date picker: tomorrow (at 20:15, though the loaded day is shown at the current time).
        tap("Button to update selected date and time.")
        // Each wheel is found in the unmerged tree by a text it holds: today's label for the days,
        // 04:00 for the times. Both are then scrolled by index.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText(day().label())), true).performScrollToIndex(2)
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("04:00")), true).performScrollToIndex(21)
        tap("Übernehmen")
        waitForPart(day(1).shownInHeader())
    }

    @Test
    fun gridTimeFollowsTheGridAfterComingBackFromABroadcast() {
        // The header's time, which the grid writes as it moves.
        fun shownTime() = screenTexts().first { it.startsWith("[Currently selected date is:") }.substringAfter("and time: ")
        launchOnboarded()
        tap("Programm")
        waitForProgram()
        choosePrimeTime()
        val title = zdfPrime().text("title")
        waitFor(title)
        // The time at prime time is kept. After the detail, back, Jetzt and prime time again, the
        // header must return to the same string within 5 seconds.
        val at2015 = shownTime()
        tap(title)
        waitFor("heute 20:15")
        back()
        waitForProgram()
        tap("Jetzt")
        waitForProgram()
        choosePrimeTime()
        waitFor(title)
        compose.waitUntil(5_000) { shownTime() == at2015 }
    }

    @Test
    fun channelDayOpensFromBroadcastDetail() {
        openZdfPrime()
        tap("ZDF")
        waitFor("Programm Übersicht")
        val late = zdfAt("23:45")["title"]!!.jsonPrimitive.content
        waitFor(late)
        tap(late)
        waitFor("heute 23:45")
    }

    @Test
    fun broadcastDetailSavesFavouriteSharesAndAddsCalendarReminder() {
        // The shadow grants both calendar permissions, so the app's permission check passes
        // without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendar = Robolectric.setupContentProvider(CalendarStore::class.java, CalendarContract.AUTHORITY)
        // One primary calendar, which is the name tapped in the picker below.
        calendar.db.execSQL("INSERT INTO calendars (calendar_displayName, isPrimary) VALUES ('Mein Kalender', 1)")
        openZdfPrime()
        val airing = zdfPrime()
        // A rating, which some days' airings have, pushes the tabs below the screen.
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Zum Kalender hinzufügen")), true).performScrollToNode(hasText("Infos"))
        listOf(airing.text("title"), "ZDF", "Infos", "Zum Kalender hinzufügen").forEach { assertTrue(it, has(it)) }
        // Storage lookups use the airing's originId as the broadcast id.
        val broadcast = SavableBroadcast(id = airing["originId"]!!.jsonPrimitive.content)
        val link = "https://www.listings.example" + airing["url"]!!.jsonPrimitive.content
        // StorageManager is re-initialized first, so the pair (favourite, in calendar) reflects
        // what was stored.
        fun stored(): Pair<Boolean, Boolean> = runBlocking { StorageManager.initialize() }
            .let { StorageManager.isBroadcastFavourite(broadcast) to StorageManager.isBroadcastInCalendar(broadcast) }

        tap("Schaltfläche Teilen")
        // The share goes through a chooser, whose EXTRA_INTENT carries the share intent with its
        // text.
        val shared = shadowOf(activity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.programguide.example" + airing["url"]!!.jsonPrimitive.content, shared.getStringExtra(Intent.EXTRA_TEXT))

        tap("Schaltfläche Favoriten")
        // The first tap asks for the calendar permission (granted here), the second lists the calendars.
        tap("Diese Sendung zu deinem Kalender hinzufügen.")
        tap("Diese Sendung zu deinem Kalender hinzufügen.")
        tap("Mein Kalender")
        waitFor("Zum Kalender hinzugefügt")
        calendar.db.rawQuery("SELECT title, description, minutes FROM events JOIN reminders ON event_id = events._id", null).use {
            assertTrue(it.moveToFirst())
            // Event title "ZDF: " plus the airing title, the description is the listings link, and
            // the reminder is 10 minutes.
            assertEquals(listOf("ZDF: ${airing.text("title")}", link, "10"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
        assertEquals(true to true, stored())

        // Removing the favourite leaves the calendar entry stored.
        tap("Schaltfläche Favoriten")
        assertEquals(false to true, stored())
        // A second tap on the calendar button deletes the event. The events table ends empty and
        // both flags are false.
        tap("Diese Sendung zu deinem Kalender hinzufügen.")
        waitFor("Zum Kalender hinzufügen")
        assertEquals(0L, DatabaseUtils.queryNumEntries(calendar.db, "events"))
        assertEquals(false to false, stored())
    }

    @Test
    fun favouritesListOpensDetailAndDropsUnmarkedBroadcast() {
        openZdfPrime()
        val title = zdfPrime().text("title")
        tap("Schaltfläche Favoriten")
        // The detail is closed so that the Favoriten tab can be tapped.
        tap("Schaltfläche ‚Schließen")
        tap("Favoriten")
        waitFor(title)
        tap(title)
        waitFor("heute 20:15")
        // Unmarking the favourite and closing the detail must remove the title from the list.
        tap("Schaltfläche Favoriten")
        tap("Schaltfläche ‚Schließen")
        waitFor("Favoriten")
        assertFalse(has(title))
    }
}
