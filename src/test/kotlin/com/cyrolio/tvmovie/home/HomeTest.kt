/*
 * Runs the app's home screen under Robolectric against the content server named by the
 * tvmovie.contentServer system property. The test fetches that home page itself, once, and takes
 * its expected titles from the broadcast teasers of the first paragraph, so the assertions follow
 * the server's data. Before each test the stored onboarding status is set to done, and start()
 * accepts the consent dialog. Connectivity is switched through the Robolectric shadow of
 * ConnectivityManager. Tests that change the server property restore it in a finally block.
 */
package com.cyrolio.tvmovie.home

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.koin.cache
import com.cyrolio.tvmovie.network.NetworkCacheManager
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.io.files.Path
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class HomeTest : AppTest() {
    /**
     * Resolved again on every access; the getter holds no state.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The home page as the content server answers it, and its broadcast teasers. */
    private val home by lazy { Json.parseToJsonElement(URL("${System.getProperty("tvmovie.contentServer")}/v2/page/tvmovie?url=/").readText()).jsonObject }
    /**
     * Path into the first paragraph's vodEpgTeaserGroup. Any missing key throws at the first `!!`,
     * so a changed page shape fails the test before the UI is checked. Being lazy, the page is
     * fetched on the first call to title().
     */
    private val teasers by lazy { home["body"]!!.jsonObject["paragraphs"]!!.jsonArray[0].jsonObject["vodEpgTeaserGroup"]!!.jsonObject["teasers"]!!.jsonArray }
    /**
     * An index past the end of the teaser array throws IndexOutOfBoundsException, which fails the
     * test.
     */
    private fun title(index: Int) = teasers[index].jsonObject["titleLong"]!!.jsonPrimitive.content

    /**
     * JUnit runs this before each test, so every test here skips onboarding whatever an earlier
     * test stored.
     */
    @Before
    fun onboarded() = OnboardingStorageManager.saveOnboardedStatus(true)

    /**
     * waitFor comes before tap so that the consent button exists when it is tapped.
     */
    private fun start() {
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
    }

    /**
     * Only the shadow's default-network flag changes; no network callbacks are invoked here.
     */
    private fun setOnline(online: Boolean) = shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(online)

    @Test
    fun homeShowsTodaysHighlightsAndATapOpensTheBroadcast() {
        start()
        waitFor(title(0))
        tap(title(0))
        waitFor("Zum Kalender hinzufügen")
        waitFor(title(0))
    }

    @Test
    fun offlineWithNothingCachedShowsTheError() {
        // The real server URL is kept so that the finally block can put it back. Later tests in
        // the same JVM still reach the server even if the wait fails.
        val server = System.getProperty("tvmovie.contentServer")
        System.setProperty("tvmovie.contentServer", "http://127.0.0.1:1") // nothing listens on port 1
        try {
            setOnline(false)
            start()
            waitFor("Ups! Da ist etwas schiefgelaufen.")
        } finally {
            System.setProperty("tvmovie.contentServer", server)
        }
    }

    @Test
    fun onlyAGroupOfBroadcastsShowsAndPullToRefreshReloads() {
        // A cached home page whose first group mixes a Vod teaser with a broadcast, read while offline.
        fun group(vararg teasers: JsonObject) = buildJsonObject {
            put("paragraphType", "vodEpgTeaserGroup")
            put("vodEpgTeaserGroup", buildJsonObject { put("teasers", JsonArray(teasers.toList())) })
        }
        // Map plus a pair replaces an existing key. Teaser 0 is kept whole except that its
        // assetType becomes "Vod".
        val vod = JsonObject(teasers[0].jsonObject + ("assetType" to JsonPrimitive("Vod")))
        // The body holds two groups: [vod, teaser 1] and [teaser 2]. The check below expects only
        // title(2). That means the whole mixed group is left out, including teaser 1, which is a
        // broadcast.
        val page = JsonObject(home + ("body" to buildJsonObject {
            put("paragraphs", JsonArray(listOf(group(vod, teasers[1].jsonObject), group(teasers[2].jsonObject))))
        }))
        // The cache location must be set before saveToCache, as it is before the app's first
        // request.
        cache = Path(context.cacheDir.path)
        runBlocking { NetworkCacheManager().saveToCache("home", page) }
        setOnline(false)

        start()
        waitFor(title(2))
        assertFalse(has(title(0)) || has(title(1)))

        // Online again, a pull reloads the page from the server.
        setOnline(true)
        // A swipe down on the first scrollable node is the pull gesture.
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }
        // Title 0 only appears once the server's page has replaced the cached one.
        waitFor(title(0))
    }

    /**
     * These qualifiers give a 1280×800 dp landscape screen, so the tablet layout is used.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun tabletHomeShowsBroadcastsAndNewsOnOnePage() {
        start()
        waitFor(title(0))
        waitFor("„Hafenlichter“: Miriam Roth über ihre Rolle als Zollfahnderin")
        waitFor("Die Hot7 TV-Tipps wählt unsere Redaktion für Sie aus. Alle Angaben ohne Gewähr.")

        // A news teaser opens its article. The photo credit confirms it, and Close returns to home
        // before a broadcast teaser is tapped.
        tap("Der große Quizabend knackt den Spendenrekord")
        waitFor("Foto: Sender")
        tap("Close")
        tap(title(1))
        waitFor("Zum Kalender hinzufügen")
    }
}
