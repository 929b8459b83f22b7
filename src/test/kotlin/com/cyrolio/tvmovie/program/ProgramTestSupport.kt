package com.cyrolio.tvmovie.program

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.storage.StorageManager
import contentserver.Epg
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.robolectric.RuntimeEnvironment

/** Starts the program as it is after onboarding with all consents accepted, as the program stores that. */
fun AppTest.launchOnboarded() {
    OnboardingStorageManager.saveOnboardedStatus(true)
    StorageManager.saveBoolean("SavedConsents", true)
    RuntimeEnvironment.getApplication().getSharedPreferences("sp_consent", Context.MODE_PRIVATE).edit()
        .putBoolean("all_accepted", true).commit()
    launch()
    // The channels come with the program's start (stored ones at once, on first start from the server).
    compose.waitUntil(15_000) { idle(); StorageManager.getPrograms().isNotEmpty() }
}

/** Whether a text or content description containing [part] shows. */
fun AppTest.shows(part: String) = compose.onAllNodes(hasText(part, substring = true) or hasContentDescription(part, substring = true),
    useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/** Chooses 20:15 in the program header; a list card of an airing that runs until 20:15 shows that time too. */
fun AppTest.choosePrimeTime() {
    compose.onAllNodes(hasText("20:15") and !hasAnyAncestor(hasScrollAction()), useUnmergedTree = true)[0].performClick()
    idle()
}

fun AppTest.waitForPart(part: String) = compose.waitUntil(15_000) { shows(part) }

/** Waits until the program (grid or list) shows its broadcasts rather than its placeholder. */
fun AppTest.waitForProgram() = compose.waitUntil(15_000) {
    screenTexts().any { it.matches(Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d")) || it == "Keine Sendungen" || it.startsWith("[Sendung „") }
}

fun day(offset: Long = 0): LocalDate = LocalDate.now(ZoneId.of("Europe/Berlin")).plusDays(offset)

fun LocalDate.label(): String = format(DateTimeFormatter.ofPattern("dd.MM."))

/** The program header's date, as its description tells it. */
fun LocalDate.shownInHeader(): String = "${label()} and time"

/** A channel's day (channel and broadcasts) as the content server answers it. */
fun channelDay(channelId: String, date: LocalDate): JsonObject =
    Json.parseToJsonElement(Epg.channelDay(channelId, date.toString()).body).jsonObject["results"]!!.jsonArray[0].jsonObject

fun airings(channelId: String, date: LocalDate): List<JsonObject> = channelDay(channelId, date)["broadcasts"]!!.jsonArray.map { it.jsonObject }

/** ZDF's airing of a day that starts at [time]. */
fun zdfAt(time: String, date: LocalDate = day()): JsonObject =
    airings("102", date).first { it["airTime"]!!.jsonPrimitive.content.contains("T$time") }

/** The list card of ZDF's 19:00 news, which ends at 20:15 every day. */
const val ZDF_NEWS_CARD = "Sendung „Nachrichten“, läuft auf Kanal ZDF, beginnt am ausgewählten Datum um 19:00."

/** ZDF's airing of today that starts at 20:15 (another show each weekday). */
fun zdfPrime(): JsonObject = zdfAt("20:15")

fun JsonObject.text(key: String): String = this[key]!!.jsonPrimitive.content

/** The list card of ZDF's 20:15 airing. */
fun zdfPrimeCard(): String = "Sendung „${zdfPrime().text("title")}“, läuft auf Kanal ZDF, beginnt am ausgewählten Datum um 20:15."

/** The device's calendar store as CalendarContract's provider keeps it: calendars, events and reminders. */
class CalendarStore : ContentProvider() {
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, isPrimary INTEGER)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, dtstart INTEGER, dtend INTEGER, title TEXT, description TEXT, eventTimezone TEXT, hasAlarm INTEGER)")
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, method INTEGER, minutes INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query(uri.pathSegments[0], projection, selection, args, null, null, sort)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, values))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(uri.pathSegments[0], "_id = ?", arrayOf(uri.lastPathSegment))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
