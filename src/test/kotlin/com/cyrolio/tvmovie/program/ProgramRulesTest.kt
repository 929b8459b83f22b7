/*
 * Checks the program view model's day, live-list and filter rules, and shows that one failing
 * channel turns the program screen into its error. The companion's backend wraps the content
 * server: it answers every program-search request with the day before's airings followed by the
 * day's own, and answers with an error for the channel held in failingChannel. A test that uses it
 * must set failingChannel and call useBackend before launchOnboarded, because the program reads
 * the server property when it starts. The @After method puts both back, since the backend outlives
 * each test.
 */
package com.cyrolio.tvmovie.program

import androidx.lifecycle.LifecycleOwner
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.scenes.program.ProgramInput
import com.cyrolio.tvmovie.scenes.program.ProgramViewModel
import com.cyrolio.tvmovie.scenes.program.data.FilterValue
import contentserver.ContentServer
import contentserver.jsonReply
import kotlinx.serialization.json.JsonArray
import kotlinx.datetime.LocalTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProgramRulesTest : AppTest() {
    /**
     * Read when the test instance is built, before any test changes it, so that the restore can
     * put back the server the other tests use.
     */
    private val contentServer = System.getProperty("tvmovie.contentServer")

    @After
    fun restoreContentServer() {
        // The backend lives in the companion and is shared by all tests, so a failing channel left
        // set here would break the next test that uses it.
        failingChannel = null
        System.setProperty("tvmovie.contentServer", contentServer)
    }

    /** The program's view model, started as its screen starts it, once the program runs. */
    private fun programViewModel() = ProgramViewModel(ProgramInput()).also { it.onResume(activity() as LifecycleOwner) }

    /** Points the program started next at [backend]. */
    private fun useBackend() = System.setProperty("tvmovie.contentServer", backend.url)

    companion object {
        // The backend's handler reads this on every request, so a change takes effect on the next
        // answer without restarting the server.
        private var failingChannel: String? = null

        /**
         * The content server as a backend whose day answers also carry the day before's airings, and whose
         * answer for [failingChannel] is an error. It runs as long as the tests do, as the content server does.
         */
        private val backend: ContentServer.Running by lazy {
            // Starting the server happens lazily, on the first useBackend call. It then keeps
            // running for the rest of the tests.
            ContentServer.start { method, path, query, body ->
                when {
                    // Every request other than the program search goes to the content server's
                    // normal routes, so channels, news and the rest answer as usual.
                    path != "/v2/epg-search" -> ContentServer.route(method, path, query, body)
                    // This is a 500 reply with a message body, so that only the chosen channel's
                    // day fails while the other channels answer normally.
                    query["channelId"] == failingChannel -> jsonReply(500, buildJsonObject { put("message", "failed") })
                    else -> jsonReply(200, buildJsonObject {
                        putJsonArray("results") {
                            add(buildJsonObject {
                                // The date comes from the first ten characters of airTime, which
                                // is its ISO date part. The !! throws if the request carries no
                                // airTime.
                                val date = java.time.LocalDate.parse(query["airTime"]!!.take(10))
                                put("channel", channelDay(query["channelId"]!!, date)["channel"]!!)
                                // The previous day's airings come first, then the requested day's.
                                // The app therefore has to drop the earlier ones itself for
                                // dayKeepsOnlyItsOwnAirings to pass.
                                put("broadcasts", JsonArray(airings(query["channelId"]!!, date.minusDays(1)) + airings(query["channelId"]!!, date)))
                            })
                        }
                    })
                }
            }
        }
    }

    @Test
    fun dayKeepsOnlyItsOwnAirings() {
        // This must come before launch, because the started program takes its server from the
        // property.
        useBackend()
        launchOnboarded()
        val viewModel = programViewModel()
        // Calling idle inside the wait lets the main looper run the loading work while the
        // condition is polled.
        compose.waitUntil(15_000) { idle(); viewModel.uiState.value.listOfChannels.isNotEmpty() }
        val airings = viewModel.uiState.value.listOfChannels.flatMap { it.second }
        // Each airing's airTime must begin with the ISO form of today in Europe/Berlin, so none of
        // the previous day's airings can pass.
        assertTrue(airings.isNotEmpty() && airings.all { it.airTime.startsWith(day().toString()) })
    }

    @Test
    fun oneFailingChannelShowsAnError() {
        // The channel id must be set before the program starts and loads its channels.
        failingChannel = "103"
        useBackend()
        launchOnboarded()
        tap("Programm")
        // A single failing channel is enough to show the error text on the Programm tab.
        waitFor("Ups! Da ist etwas schiefgelaufen.")
    }

    @Test
    fun liveListHoldsAnAiringThatRunsPastMidnightFromItsStartOnly() {
        // There is no useBackend here, so the program loads its days from the content server
        // itself.
        launchOnboarded()
        val viewModel = programViewModel()
        compose.waitUntil(15_000) { idle(); viewModel.uiState.value.listOfChannels.isNotEmpty() }
        viewModel.updatePresentStyle()
        // The helper picks the current date at the given time, then returns the titles in the live
        // list. The let only sequences the two steps and ignores what onDatePicked returns.
        fun liveAt(time: LocalTime) = viewModel.onDatePicked(viewModel.uiState.value.fullCurrentDate to time).let {
            viewModel.uiState.value.listOfLivePrograms.map { it.second.title }
        }
        // ZDF's last airing of the day starts at 23:45 and ends the next morning.
        val lateAiring = zdfAt("23:45")["title"]!!.jsonPrimitive.content
        // At 23:50 the airing that starts at 23:45 has begun, so it must be in the live list.
        assertTrue(lateAiring in liveAt(LocalTime(23, 50)))
        // At 00:30 of the same date, that airing has not started yet. It must be missing even
        // though it runs past midnight.
        assertFalse(lateAiring in liveAt(LocalTime(0, 30)))
    }

    @Test
    fun categoryTipAndDurationFiltersNarrowTheAirings() {
        launchOnboarded()
        val viewModel = programViewModel()
        compose.waitUntil(15_000) { idle(); viewModel.uiState.value.listOfChannels.isNotEmpty() }
        // This snapshot is taken once, before any filter is applied. Each FilterValue below
        // therefore changes a single option against the unfiltered choices, not against the
        // previous filter.
        val state = viewModel.uiState.value
        // Filtering keeps every airing in listOfChannels and only sets shouldShow, so the helper
        // collects just the airings still marked as shown.
        fun shown(filter: FilterValue) = viewModel.updateFilterValue(filter).let {
            viewModel.uiState.value.listOfChannels.flatMap { it.second }.filter { it.shouldShow }
        }
        // Only the "Film" category is checked; sorting, tips and duration stay as they were at the
        // start.
        val films = shown(FilterValue(state.categoryFilterOptions.map { it.copy(isChecked = it.filterTag == "Film") },
            state.sortingFilterOptions, state.tipFilterTags, state.duration))
        assertTrue(films.isNotEmpty() && films.all { it.categoryName == "Film" })
        val tips = shown(FilterValue(state.categoryFilterOptions, state.sortingFilterOptions,
            state.tipFilterTags.map { it.copy(isChecked = it.filterTag == "TIPP") }, state.duration))
        // Only the "TIPP" tag is checked, and every airing it leaves must carry a highlight
        // category.
        assertTrue(tips.isNotEmpty() && tips.all { it.highlightCategory != null })
        // The duration range 0 to 30 should leave only airings of at most 30 minutes. The !! fails
        // the test if a shown airing has no runtime.
        val short = shown(FilterValue(state.categoryFilterOptions, state.sortingFilterOptions, state.tipFilterTags, 0 to 30))
        assertTrue(short.isNotEmpty() && short.all { it.runtime!! <= 30 })
        viewModel.clearFilter()
        // After clearFilter, no airing may stay hidden in any channel.
        assertTrue(viewModel.uiState.value.listOfChannels.all { channel -> channel.second.all { it.shouldShow } })
    }
}
