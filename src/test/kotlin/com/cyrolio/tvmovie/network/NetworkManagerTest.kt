/*
 * Calls NetworkBase, resolved from Koin's GlobalContext, against the content server. Before each
 * test the cache is pointed at the app's cache directory. One test shows that the cache answers
 * only offline and keeps one entry per channel for every day. Another checks that home, raw and
 * POST requests to a closed port come back as Left. A third decodes a channel day and the home
 * page with the app's own parsers.
 */
package com.cyrolio.tvmovie.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.koin.cache
import com.cyrolio.tvmovie.scenes.news.data.NewsContent
import com.cyrolio.tvmovie.scenes.news.data.NewsParagraph
import com.cyrolio.tvmovie.scenes.program.data.SimplifiedTvGuide
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.io.files.Path
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** NetworkManager against the content server, as the app's Koin setup builds it. */
class NetworkManagerTest : AppTest() {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Looked up on every access, so it is whichever NetworkBase Koin holds at call time.
     */
    private val network get() = GlobalContext.get().get<NetworkBase>()

    @Before
    fun pointCacheAtCacheDir() {
        // As MainActivity does before the first request.
        cache = Path(context.cacheDir.path)
    }

    @Test
    fun cacheIsReadOnlyWhenOffline() = runBlocking {
        // Reads the first result's first broadcast airTime. getOrNull()!! fails on a Left, and
        // getValue throws on a missing key.
        suspend fun firstAirTime(day: LocalDate) = network.fetchContentForProgramScreen(day.toString(), "101").getOrNull()!!
            .getValue("results").jsonArray[0].jsonObject.getValue("broadcasts").jsonArray[0].jsonObject.getValue("airTime").jsonPrimitive.content
        val today = LocalDate.now()

        // Online each day comes from the server, though the channel's last answer is cached (one key for all days).
        assertTrue(firstAirTime(today).startsWith(today.toString()))
        assertTrue(firstAirTime(today.plusDays(1)).startsWith(today.plusDays(1).toString()))

        // From here the shadow reports no active network.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        // Offline the cached answer comes back, whichever day is asked for.
        assertTrue(firstAirTime(today.plusDays(2)).startsWith(today.plusDays(1).toString()))
    }

    @Test
    fun unreachableHostIsLeft() = runBlocking {
        // The URL is restored in the finally block so later tests reach the server again.
        val server = System.getProperty("tvmovie.contentServer")
        System.setProperty("tvmovie.contentServer", "http://127.0.0.1:1") // nothing listens on port 1
        try {
            // Three request kinds: the home page, a raw GET built from ApiService, and a POST with
            // an empty JSON body. Each must come back as Left rather than throw.
            assertTrue(network.fetchContentForHomeScreen().isLeft())
            assertTrue(network.fetchRawContent(ApiService.getBauerPlusRefreshTokenEndpoint("token")).isLeft())
            assertTrue(network.postContactForm(buildJsonObject {}).isLeft())
        } finally {
            System.setProperty("tvmovie.contentServer", server)
        }
    }

    @Test
    fun channelDayAndHomePageParse() = runBlocking {
        // Three days ahead, so the answer comes from the server for that day.
        val day = LocalDate.now().plusDays(3).toString()
        // Decodes with the Json instance the app's Koin setup provides, so the same configuration
        // applies.
        val guide = GlobalContext.get().get<Json>()
            .decodeFromJsonElement(SimplifiedTvGuide.serializer(), network.fetchContentForProgramScreen(day, "101").getOrNull()!!)
        // single() fails if a one-channel request returns more or fewer results.
        val ard = guide.results.single()
        assertEquals("ARD", ard.channel.name)
        assertTrue(ard.broadcasts.isNotEmpty() && ard.broadcasts.all { it.airTime.startsWith(day) })

        val home = NewsContent.parse(network.fetchContentForHomeScreen().getOrNull()!!)
        // The cast throws if the only paragraph is of another type. single() fails if the page has
        // more than one paragraph.
        val teasers = (home.body.paragraphs.single() as NewsParagraph.VodEpgTeaserGroup).vodEpgTeaserGroup.teasers
        assertTrue(teasers.isNotEmpty() && teasers.all { it.assetType == "EpgBroadcast" && it.airTime != null })
    }
}
